package com.next.gen.sdk

import r2.e_2

/**
 * No members are overridden, so every method keeps the default from e_2.
 */
class BannerRefreshCallback : e_2
