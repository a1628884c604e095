/*
 * A callback pair that hands a handler either the response text or the error text.
 */
package vn.com.cyretro.cukcukmanager.service;

public interface IHandlerService {

	void onResponse(String response);

	void onErrorResponse(String response);
}
