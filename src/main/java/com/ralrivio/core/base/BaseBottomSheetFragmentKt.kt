package com.ralrivio.core.base
