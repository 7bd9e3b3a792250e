package com.ralrivio.ngp.address_data.data_source.remote.response
