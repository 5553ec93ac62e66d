/*
 * Declares a private list of HttpRequest objects and no methods.
 */
package com.rallavan.library.net;

import java.util.List;

public class RequestManager {

    private List<HttpRequest> mHttpRequests;

}
