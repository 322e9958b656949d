/*
 * Adds nothing to AccountModel and only pins its own serialVersionUID for passing through Intents.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.old;

import com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.AccountModel;

/**
 * 旧版账户信息，作为 Intent 的 Serializable 参数传递（"accountInfo"、"account"），字段同 AccountModel。
 */
public class AccountInfo extends AccountModel {

	private static final long serialVersionUID = 1L;

}
