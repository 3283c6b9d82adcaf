/*
 * Pairs a kart with the trigger type that checkCollisions reads.
 */
package com.jallatro.item;

import com.jallatro.model.Kart;

final class ItemTarget {
	Kart model;
	int type;

}
