/*
 * Checks that AccountServiceImpl keeps a saved user where a second instance can read it, and that
 * logout clears it and tells the listeners still registered.
 */
package com.dalridex.live.account;

import com.dalridex.live.components.account.LogoutListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AccountServiceImplTest {

    @Test
    public void keepsTheSignedInUserAndClearsItOnLogout() {
        AccountServiceImpl account = new AccountServiceImpl();
        assertFalse(account.isLogin());
        account.saveUser(42L, "session-1", "Ann", "138****0000", "token-1", true, false);

        // Another instance reads the same kept user.
        AccountServiceImpl again = new AccountServiceImpl();
        assertTrue(again.isLogin());
        assertEquals(42L, again.getUserId());
        assertEquals("session-1", again.getSessionKey());
        assertEquals("138****0000", again.getMobileMaskNo());
        assertTrue(again.isNewUser());

        List<Boolean> told = new ArrayList<>();
        // told::add records the success flag, while the removed listener would add null, so one
        // true entry proves the removal held.
        LogoutListener kept = told::add;
        LogoutListener removed = success -> told.add(null);
        again.addLogoutListener(kept);
        again.addLogoutListener(removed);
        again.removeLogoutListener(removed);
        again.logout();

        assertEquals(1, told.size());
        assertTrue(told.get(0));
        // Logout ran on the second instance but is checked through the first, so both read the
        // same stored state; cleared values are 0 and the empty string.
        assertFalse(account.isLogin());
        assertEquals(0L, account.getUserId());
        assertEquals("", account.getSessionKey());
    }
}
