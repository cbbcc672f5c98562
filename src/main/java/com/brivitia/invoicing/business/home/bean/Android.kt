/*
 * Immutable serializable holder for one menu entry's icon, link and title.
 */
package com.brivitia.invoicing.business.home.bean

import java.io.Serializable

data class Android(
    val icon: String,
    val link: String,
    val title: String
) : Serializable
