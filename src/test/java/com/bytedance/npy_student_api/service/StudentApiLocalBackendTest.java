/*
 * Calls StudentApi against the local backend that LocalBackendRule provides, checking user-info
 * updates and pendant equipping through each response's errNo and data. Each call returns an
 * observable that is read with blockingFirst, so the backend's reply is available synchronously.
 * errNo 0 means success; the named failures are LocalBackend.ERR_INVALID_PARAM and ERR_NOT_FOUND.
 */
package com.bytedance.npy_student_api.service;

import com.bytedance.npy_api_common.api_common.Pb_NpyApiCommon;
import com.bytedance.npy_student_api.v1_get_pendant_list.Pb_NpyStudentApiGetPendantListV1;
import com.bytedance.npy_student_api.v1_mall_using_goods.Pb_NpyStudentApiMallUsingGoodsV1;
import com.bytedance.npy_student_api.v1_update_pendant.Pb_NpyStudentApiUpdatePendantV1;
import com.bytedance.npy_student_api.v1_user_get_info.Pb_NpyStudentApiUserGetInfoV1;
import com.bytedance.npy_student_api.v1_user_update_info.proto.Pb_NpyStudentApiUserUpdateInfoV1;

import org.junit.Rule;
import org.junit.Test;

import localbackend.LocalBackend;
import localbackend.LocalBackendRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class StudentApiLocalBackendTest {
    @Rule
    public final LocalBackendRule backend = new LocalBackendRule();

    @Test
    public void anUpdateComesBackAsBusinessErrorOrIsKept() {
        Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request blank = new Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request();
        // A nickname made only of whitespace is refused with ERR_INVALID_PARAM.
        blank.nickName = " ";
        Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Response refused = StudentApi.updateUserInfo(blank).blockingFirst();
        assertEquals(LocalBackend.ERR_INVALID_PARAM, refused.errNo);

        Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request update = new Pb_NpyStudentApiUserUpdateInfoV1.UserUpdateInfoV1Request();
        update.nickName = "Mia";
        update.grade = 2;
        // A valid nickname and grade give errNo 0; the read-back below shows the update was kept.
        assertEquals(0, StudentApi.updateUserInfo(update).blockingFirst().errNo);

        Pb_NpyApiCommon.UserInfoV1 user = StudentApi.getUserInfo(new Pb_NpyStudentApiUserGetInfoV1.UserGetInfoV1Request()).blockingFirst().data;
        assertEquals("Mia", user.nickName);
        assertEquals(2, user.grade);
        // Once a nickname and a grade are set, the profile counts as complete and the user no
        // longer counts as new.
        assertEquals(1, user.isComplete);
        assertEquals(0, user.isNew);
    }

    @Test
    public void equippingAPendantUnequipsTheOtherOfItsCategory() {
        assertEquals(0, equip("p1").errNo);
        assertEquals(0, equip("p2").errNo);
        // Only a nonzero code is asserted here, not which error is returned.
        assertNotEquals(0, equip("p3").errNo); // not owned
        // An unknown id fails with ERR_NOT_FOUND, which is told apart from the not-owned case
        // above.
        assertEquals(LocalBackend.ERR_NOT_FOUND, equip("nope").errNo);

        Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Request all = new Pb_NpyStudentApiGetPendantListV1.GetPendantListV1Request();
        Pb_NpyStudentApiGetPendantListV1.GetPendantListData data = StudentApi.getPendantList(all).blockingFirst().data;
        // All three pendants are listed, and equipping p2 after p1 leaves p1 at equipStatus 0 and
        // p2 at 1.
        assertEquals(3, data.pendantList.size());
        assertEquals(0, data.pendantList.get(0).equipStatus);
        assertEquals(1, data.pendantList.get(1).equipStatus);
    }

    @Test
    public void wornGoodsAreTheEquippedPendants() {
        assertEquals(0, usingGoods().size());
        equip("p1");
        equip("p2");
        java.util.List<Pb_NpyStudentApiMallUsingGoodsV1.NpyGoodsSummaryStruct> goods = usingGoods();
        assertEquals(1, goods.size());
        // Only p2 is worn, because equipping it unequipped p1; the goods in use follow the
        // pendants' equipStatus.
        assertEquals("p2", goods.get(0).goodsId);
    }

    private java.util.List<Pb_NpyStudentApiMallUsingGoodsV1.NpyGoodsSummaryStruct> usingGoods() {
        return StudentApi.usingGoods(new Pb_NpyStudentApiMallUsingGoodsV1.NpyV1UsingGoodsRequest()).blockingFirst().data.goodsList;
    }

    private Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Response equip(String id) {
        Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Request request = new Pb_NpyStudentApiUpdatePendantV1.UpdatePendantV1Request();
        request.pendantId = id;
        // equipStatus 1 asks to equip; this helper never sends an unequip.
        request.equipStatus = 1;
        return StudentApi.updatePendant(request).blockingFirst();
    }
}
