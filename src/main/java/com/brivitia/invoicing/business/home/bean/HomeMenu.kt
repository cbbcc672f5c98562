/*
 * Serializable wrapper around a list of Android entries, which may be empty.
 */
package com.brivitia.invoicing.business.home.bean

import java.io.Serializable

data class HomeMenu(
    val android: List<Android>,
) : Serializable
