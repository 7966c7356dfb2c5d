/*
 * Declares a contract that exposes group authorization updates as an RxJava Observable stream of
 * GroupAuth values.
 */
package com.edu.classroom.authorize.api

import edu.drariza.common.GroupAuth
import io.reactivex.Observable

interface IAuthorizeManager {

    fun observeGroupAuth(): Observable<GroupAuth>
}
