/*
 * Declares one method, getApi, for any object that can supply a DjangoApi.
 */
package com.talvira.api.provider;

import com.talvira.services.apis.DjangoApi;

public interface DjangoApiProvider {
  DjangoApi getApi();
}
