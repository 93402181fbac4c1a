/*
 * Links a menu code to a list of button codes. Both constructors start the list empty, so
 * addButton works without a prior setter call.
 */
package com.zenvobex.epma.product.common.modle;

import java.util.ArrayList;

public class UserMenuInfoDto {
	protected String menuCode;
	protected ArrayList<String> buttonCodes;
	public UserMenuInfoDto(){
		buttonCodes = new ArrayList<String>();
	}
	public UserMenuInfoDto(String menu){
		this.menuCode = menu;
		buttonCodes = new ArrayList<String>();
	}
	public String getMenuCode() {
		return menuCode;
	}
	public void setMenuCode(String menuCode) {
		this.menuCode = menuCode;
	}
	public ArrayList<String> getButtonCodes() {
		return buttonCodes;
	}
	public void setButtonCodes(ArrayList<String> buttonCodes) {
		this.buttonCodes = buttonCodes;
	}
	/**
	 * Appends without checking for duplicates or null. It throws if setButtonCodes was given null.
	 */
	public void addButton(String buttonCode){
		this.buttonCodes.add(buttonCode);
	}
}
