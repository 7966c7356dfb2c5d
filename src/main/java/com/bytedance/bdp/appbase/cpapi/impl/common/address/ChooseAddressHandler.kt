/*
 * Implements the choose-address API. It reads the address id from the parsed parameters and asks
 * AddressService to let the user pick an address. The result comes back through a listener wrapper
 * bound to this handler. A success result is copied field by field into an AddressInfoBuilder and
 * sent as an ok callback, while a business error is mapped to a specific failure callback. Both
 * result paths are extension functions called with the wrapper as their receiver.
 */
package com.bytedance.bdp.appbase.cpapi.impl.common.address

import com.bytedance.bdp.appbase.address.conetextservice.AddressService
import com.bytedance.bdp.appbase.address.conetextservice.entity.ChooseAddressEntity
import com.bytedance.bdp.appbase.address.conetextservice.entity.ChooseAddressError
import com.bytedance.bdp.appbase.context.service.operate.sync.ExtendDataFetchResult
import com.bytedance.bdp.appbase.cpapi.contextservice.base.IApiRuntime
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInfoEntity
import com.bytedance.bdp.appbase.cpapi.contextservice.entity.ApiInvokeInfo
import com.bytedance.bdp.appbase.cpapi.contextservice.helper.callback.ExtendDataFetchListenerWrapper
import com.bytedance.bdp.cpapi.handlers.misc.AddressInfoApiHandler

class ChooseAddressHandler(
    sandboxAppApiRuntime: IApiRuntime,
    apiInfoEntity: ApiInfoEntity
) : AddressInfoApiHandler(sandboxAppApiRuntime, apiInfoEntity) {
    override fun handleAddress(paramParser: AddressIdParams, apiInvokeInfo: ApiInvokeInfo) {
        val addressService = context.getService(AddressService::class.java)
        // A null addressId is passed as an empty string, so the service always receives a non-null
        // id.
        addressService.chooseAddress(
            paramParser.addressId ?: "",
            object : ExtendDataFetchListenerWrapper<ChooseAddressEntity, ChooseAddressError>(this) {
                // Runs when the service delivers a chosen address; the entity goes straight to
                // sendAddressResult.
                override fun onSuccess(data: ChooseAddressEntity) {
                    sendAddressResult(data)
                }

                // Only the error type decides the outcome; operateResult is passed along but not
                // read by handleChooseError.
                override fun onBusinessError(
                    failType: ChooseAddressError,
                    operateResult: ExtendDataFetchResult<ChooseAddressEntity, ChooseAddressError>
                ) {
                    handleChooseError(failType, operateResult)
                }
            }
        )
    }

    private fun ExtendDataFetchListenerWrapper<ChooseAddressEntity, ChooseAddressError>.sendAddressResult(
        data: ChooseAddressEntity
    ) {
        // Every address field is copied as is with no defaults, so any null or empty value in the
        // entity reaches the JSON unchanged.
        val callbackParam = AddressInfoBuilder.create()
            .setUserName(data.userName)
            .setPostalCode(data.postalCode)
            .setProvinceName(data.provinceName)
            .setCityName(data.cityName)
            .setCountyName(data.countyName)
            .setDetailInfo(data.detailInfo)
            .setNationalCode(data.nationalCode)
            .setTelNumber(data.telNumber)
            .json
        // The built JSON is the only payload of the ok callback.
        callbackOk(callbackParam)
    }

    // Only the not-logged-in and empty-address errors are reported back
    private fun ExtendDataFetchListenerWrapper<ChooseAddressEntity, ChooseAddressError>.handleChooseError(
        failType: ChooseAddressError?,
        operateResult: ExtendDataFetchResult<ChooseAddressEntity, ChooseAddressError>?
    ) {
        // A null failType falls to the else branch, the same as any unlisted error type.
        when (failType) {
            ChooseAddressError.NOT_LOGIN -> failHostNotLogin()
            ChooseAddressError.EMPTY_ADDRESS_INFO -> failEmptyAddress()
            else -> Unit
        }
    }
}
