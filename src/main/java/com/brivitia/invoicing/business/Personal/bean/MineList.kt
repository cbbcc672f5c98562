/*
 * Serializable menu entry holding an id, an icon, a name and per-platform URLs.
 */
package com.brivitia.invoicing.business.Personal.bean

import java.io.Serializable

class MineList(
    val id: String,
    val icon: String,
    val android_url: String,
    val ios_url: String,
    val name: String
) : Serializable { }
