/*
 * Holds the server settings that HttpService and the plugin models read; serverUrl is taken from
 * the system property when the class loads.
 */
package com.obletec.bplusc.httpservice.config;

public class HttpConfig {

	public static final Boolean debug = false;

	/**
	 * Address of the book and plugin server, ending in '/'. The system property
	 * "bplusc.server" sets it; by default a server on this machine.
	 */
	public static String serverUrl = System.getProperty("bplusc.server", "http://localhost:8000/");
}
