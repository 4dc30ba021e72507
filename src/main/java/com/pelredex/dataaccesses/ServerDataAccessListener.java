/*
 * Callback contract for a server request: transport failure, successful response body, or error
 * content.
 */
package com.pelredex.dataaccesses;

import java.io.IOException;

import okhttp3.Request;

public interface ServerDataAccessListener {

  void onFailure(Request request, IOException e);

  void onResponseSuccess(String response) throws IOException;

  void onResponseError(String content);

}
