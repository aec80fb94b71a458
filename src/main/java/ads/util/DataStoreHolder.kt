/*
 * Passes a context and four data stores unchanged, in the same order, to pn and adds no members of
 * its own.
 */
package ads.util

import dramerex.e23
import dramerex.h70
import dramerex.pn
import dramerex.qq0
import dramerex.ti

import android.content.Context

class DataStoreHolder(
  context: Context,
  flagDataStore: qq0,
  csrbDataStore: h70,
  sdkCoreDataStore: e23,
  appSettingsDataStore: ti
) :
  pn(
    context,
    flagDataStore,
    csrbDataStore,
    sdkCoreDataStore,
    appSettingsDataStore,
  )
