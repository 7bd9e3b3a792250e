/*
 * Builds MMKVDataSource objects: get asks the stored mmkvProvider for an MMKV and passes it to
 * newInstance, so each call returns a new data source.
 */
package com.obsatix.comfort.data.local.prefs;

import com.tencent.mmkv.MMKV;

import k.a.a;

public final class MMKVDataSource_Factory implements a {
  private final a<MMKV> mmkvProvider;

  public MMKVDataSource_Factory(a<MMKV> mmkvProvider) {
    this.mmkvProvider = mmkvProvider;
  }

  public static MMKVDataSource_Factory create(a<MMKV> mmkvProvider) {
    return new MMKVDataSource_Factory(mmkvProvider);
  }

  public static MMKVDataSource newInstance(MMKV mmkv) {
    return new MMKVDataSource(mmkv);
  }

  @Override
  public MMKVDataSource get() {
    // No instance is kept here, so the supplier is asked again on every call.
    return newInstance(mmkvProvider.get());
  }
}
