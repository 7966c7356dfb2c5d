// Stand-in for the account SDK's error-message base class (com.bytedance.sdk.account; not served,
// its real name is not known): the app's LoginErrorMessages extends it and adds its own texts.
// No member of the base is called in the tree.
package com.bytedance.sdk.account.error;

public class AccountErrorMessages {
}
