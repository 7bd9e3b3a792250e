package com.ralrivio.ngp.common_data.domain
