/*
 * Lists the charter dialog's states: idle, submitting, error and no internet.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

enum class CharterDialog { Idle, Submitting, Error, NoInternet }
