/*
 * Calls the asynchronous service methods directly against the local HTTP server: a city's common
 * data, city and site searches, and a login with a good and a bad password. Each call gets a
 * handler subclass that stores the TaskResult it receives. All five requests are sent first, and
 * each is then awaited by pumping until its result field is set. The test then checks the parsed
 * fields and result codes.
 */
package com.zenvobex.epma.product.sh.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zenvobex.epma.product.AppTestSupport;
import com.zenvobex.epma.product.common.modle.UserInfoDto;
import com.zenvobex.epma.product.common.task.TaskResult;
import com.zenvobex.epma.product.sh.vo.AQICommonInfoDto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Callable;

/** The asynchronous calls that no screen makes, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AQIRemoteMobileServiceImplTest {

	/**
	 * JUnit makes a new test object for each test, so each test gets its own service.
	 */
	private final AQIRemoteMobileServiceImpl service = new AQIRemoteMobileServiceImpl();
	private HttpServer server;

	@Before
	public void start() throws Exception {
		server = AppTestSupport.startServerAndApp();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	/**
	 * This list handler only keeps the last result it is given; the superclass parses the reply
	 * into AQICommonInfoDto objects.
	 */
	static class Places extends ArrayListHttpResponseHandler<AQICommonInfoDto> {
		TaskResult<List<AQICommonInfoDto>> result;

		Places() {
			super(AQICommonInfoDto.class);
		}

		@Override
		protected void OnResult(TaskResult<List<AQICommonInfoDto>> result) {
			this.result = result;
		}
	}

	/**
	 * One generic single-object handler serves both the city data reply and the login replies.
	 */
	static class One<T> extends SimpleObjectHttpResponseHandler<T> {
		TaskResult<T> result;

		One(Class<T> cls) {
			super(cls);
		}

		@Override
		protected void OnResult(TaskResult<T> result) {
			this.result = result;
		}
	}

	/**
	 * Accepts either handler kind and waits until its result field is non-null; any other object
	 * type fails the cast to One.
	 */
	private static void await(final Object handler) throws Exception {
		assertTrue(AppTestSupport.pumpUntil(new Callable<Boolean>() {
			@Override
			public Boolean call() {
				return (handler instanceof Places ? ((Places) handler).result : ((One<?>) handler).result) != null;
			}
		}));
	}

	@Test
	public void cityDataSearchesAndLogin() throws Exception {
		One<AQICommonInfoDto> city = new One<AQICommonInfoDto>(AQICommonInfoDto.class);
		service.aqiGetAQICommonDataForCity(AppTestSupport.CITY_ID, city);
		Places cities = new Places();
		service.aqiSearchCityInfos("杭州", cities);
		Places sites = new Places();
		service.aqiSearchSiteInfos("农大", AppTestSupport.CITY_ID, sites);
		One<UserInfoDto> user = new One<UserInfoDto>(UserInfoDto.class);
		service.userLogin("admin", "admin123", user);
		One<UserInfoDto> refused = new One<UserInfoDto>(UserInfoDto.class);
		service.userLogin("admin", "wrong", refused);
		// All five requests are in flight before the first await, so they may complete in any
		// order.
		for (Object handler : new Object[] { city, cities, sites, user, refused }) {
			await(handler);
		}

		assertEquals(Integer.valueOf(92), city.result.getData().getAqiValue());
		assertEquals("良", city.result.getData().getAqiType());
		assertEquals(AppTestSupport.CITY_ID, cities.result.getData().get(0).getId());
		assertEquals(1, sites.result.getData().size());
		assertEquals("浙江农大", sites.result.getData().get(0).getName());
		// The good login returns a non-empty session id. The refused one still has code 1 but no
		// data, so the data, not the code, tells the two apart.
		assertFalse(user.result.getData().getSessionId().isEmpty());
		assertEquals(1, refused.result.getCode());
		assertNull(refused.result.getData());
	}
}
