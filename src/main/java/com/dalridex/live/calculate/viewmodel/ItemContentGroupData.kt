/*
 * Groups one question with an optional second one, so a row shows one or two questions.
 */
package com.dalridex.live.calculate.viewmodel

data class ItemContentGroupData(
    val firstItemData: ItemContentData, //第一道题的信息
    val secondItemData: ItemContentData?//第二道题的信息，为空时表示只有一道题
)
