package com.bytedance.mpaas.hotfix

import com.bytedance.mpaas.frankie.IFrankieService

/**
 * The hot-fix service FrankieInitTask registers after the patch manager is set up.
 */
class FrankieService : IFrankieService
