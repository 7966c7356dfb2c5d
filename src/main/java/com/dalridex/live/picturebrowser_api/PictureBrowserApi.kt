package com.dalridex.live.picturebrowser_api

import android.content.Context
import android.view.View
import com.bytedance.news.common.service.manager.IService

/**
 * common图片浏览API
 * 提供方：仓库图片浏览组件
 */
interface PictureBrowserApi : IService {
    /**
     * 直接预览网络图片，不需要从其他View位置移动
     *
     * @param context context
     * @param url     图片地址
     * @param view    浏览组件需要反向渲染的view对象
     */
    fun showSingleImage(context: Context, url: String, view: View?);

    /**
     * 预览网络图片，从targetView位置移动进入
     *
     * @param context    context
     * @param images     图片列表
     * @param targetView 图片移动起始的View
     */
    fun showImagesFromTargetView(context: Context, images: List<String>, targetView: View);

    /**
     * 方法适用于图片从一个view移动到图片浏览的场景
     * @param imgInfoList 图片信息列表
     * @param views       对应的图片View列表（可传null）
     * @param index       开始显示的图片索引
     */
    fun showImages(
        context: Context,
        imgInfoList: List<ImageInfo2>,
        views: List<View>? = null,
        index: Int = 0
    );
}
