package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.old;

/**
 * 旧版商品，作为 Intent 的 Serializable 参数 "goods" 传递，字段同 model.Goods。
 */
public class Goods extends com.priritra.app2413d19c540a0186ff2770335a9bd61a.model.Goods {

	private static final long serialVersionUID = 1L;

}
