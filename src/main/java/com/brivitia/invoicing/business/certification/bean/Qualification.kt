/*
 * Mutable data holder for a business's qualification record, nesting a list of
 * ShareholdersProportion entries for its shareholders.
 */
package com.brivitia.invoicing.business.certification.bean

/**
 * Dates, phone and image URLs are plain strings that this class does not check.
 */
data class Qualification(
    var businessAddress: String,
    var id: String,
    var accountId: String,
    var businessEndDate: String,
    var businessStartDate: String,
    var corporation: String,
    var establishDate: String,
    var licenseImgUrl: String,
    var name: String,
    var officeImgUrl: String,
    var phone: String,
    var shareholdersProportion: List<ShareholdersProportion>,
    var unifiedSocialUserCode: String
)
