/*
 * Groups an Own and a Span, each a pair of min and max strings.
 */
package com.brivitia.invoicing.business.signedhotel.bean

data class DefaultRuleLimit(
    val own: Own,
    val span: Span
)
