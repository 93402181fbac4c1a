/*
 * Holds task parameters as string keys mapped to objects in a HashMap. The typed getters convert
 * whatever object is stored through its toString text.
 */
package com.zenvobex.epma.product.common.task;

import com.zenvobex.epma.product.common.tools.DebugTool;

import java.util.HashMap;

/**
 * 任务参数(保存Key-Value对)
 * 
 */
public class TaskParams {

	private HashMap<String, Object> params = null;

	public TaskParams() {
		params = new HashMap<String, Object>();
	}

	public Object get(String key) {
		return params.get(key);
	}

	public void put(String key, Object value) {
		params.put(key, value);
	}

	public String getString(String key) {
		// A missing key makes toString throw NullPointerException.
		return params.get(key).toString();
	}

	public boolean getBoolean(String key) {
		// Only text equal to "true", ignoring case, gives true; "TRUE" is true, "yes" is false.
		return "true".equalsIgnoreCase(params.get(key).toString());
	}

	public int getInt(String key) {
		// -999 is returned when the text does not parse; "12a" is logged and gives -999. A missing
		// key still throws, because only NumberFormatException is caught.
		int value = -999;
		String tempValue = null;
		try {
			tempValue = params.get(key).toString();
			value = Integer.parseInt(tempValue);
		} catch (NumberFormatException e) {
			DebugTool.error("NumberFormatException: " + tempValue
					+ " is not an int value...", e);
		}
		return value;
	}

	public double getDouble(String key) {
		// Works like getInt: "1.5" gives 1.5, and unparsable text gives -999.
		double value = -999;
		String tempValue = null;
		try {
			tempValue = params.get(key).toString();
			value = Double.parseDouble(tempValue);
		} catch (NumberFormatException e) {
			DebugTool.error("NumberFormatException: " + tempValue
					+ " is not a double value...", e);
		}
		return value;
	}

}
