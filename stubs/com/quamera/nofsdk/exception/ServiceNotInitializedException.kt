// Stand-in for the NETS NOF SDK's exception (com.quamera.nofsdk.exception; not in the tree).
package com.quamera.nofsdk.exception

class ServiceNotInitializedException(message: String? = null) : Exception(message)
