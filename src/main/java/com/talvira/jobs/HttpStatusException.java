package com.talvira.jobs;

/**
 * An exception class that contains the response code from the server; client errors (4xx)
 * are not retryable
 */
public class HttpStatusException extends RuntimeException {

    private int statusCode;

    public HttpStatusException(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isRetryable() {
      // For example, 404 gives false, while 302 and 503 give true.
      return statusCode < 400 || statusCode > 499;
    }

}
