/* Stand-in for the maker's HTTP library (com.obbedex.http): the request methods HttpUtility knows. */
package com.obbedex.http.config;

public enum HttpMethod {
    GET, POST
}
