/*
 * An insertion-ordered map that declares Serializable with a fixed serialVersionUID.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class SerailizableMap<K,V> extends LinkedHashMap<K, V> implements Serializable {
	
	private static final long serialVersionUID = 8587748584685915819L;

}
