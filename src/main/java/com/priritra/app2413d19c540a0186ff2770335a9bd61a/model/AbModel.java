/*
 * Serializable root type for the data-holder classes here, with no state of its own.
 */
package com.priritra.app2413d19c540a0186ff2770335a9bd61a.model;

import java.io.Serializable;

public class AbModel implements Serializable {

	private static final long serialVersionUID = 1L;

}
