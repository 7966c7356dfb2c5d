package com.bytedance.mpaas.frankie

import com.bytedance.news.common.service.manager.IService

/**
 * The hot-fix service, registered once FrankieInitTask has set up the patch manager.
 */
interface IFrankieService : IService
