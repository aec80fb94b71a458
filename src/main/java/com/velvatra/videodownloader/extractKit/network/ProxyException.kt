package com.velvatra.videodownloader.extractKit.network

/**
 * Exception thrown when a request can't be processed because of a connection problem
 */
class ProxyException(exception: Exception? = null) :
    IllegalStateException("Unable to process request because of connection problem", exception)
