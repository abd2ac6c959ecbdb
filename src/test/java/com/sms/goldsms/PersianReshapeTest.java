package com.sms.goldsms;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The rules of PersianReshape, which every screen shows its words through. */
public class PersianReshapeTest {

	@Test
	public void lettersTakeTheirFormByTheirNeighbours() {
		// beh alone, then initial and final, then initial, medial and final.
		assertEquals("\uFE8F", PersianReshape.reshape("\u0628"));
		assertEquals("\uFE91\uFE90", PersianReshape.reshape("\u0628\u0628"));
		assertEquals("\uFE91\uFE92\uFE90", PersianReshape.reshape("\u0628\u0628\u0628"));
		// alef joins only the letter before it, so the beh after it stands alone; hamza joins
		// neither side.
		assertEquals("\uFE91\uFE8E\uFE8F", PersianReshape.reshape("\u0628\u0627\u0628"));
		assertEquals("\uFE80\uFE8F", PersianReshape.reshape("\u0621\u0628"));
		// yeh at the end of a word: final, here after a medial heh.
		assertEquals("\uFEE3\uFEEC\uFEF2", PersianReshape.reshape("\u0645\u0647\u064A"));
	}

	@Test
	public void persianLettersTakeTheirFormsToo() {
		// peh, tcheh, gaf, keheh and farsi yeh join on both sides; jeh only before.
		assertEquals("\uFB58\uFB7D\uFB95\uFB91\uFBFD",
				PersianReshape.reshape("\u067E\u0686\u06AF\u06A9\u06CC"));
		assertEquals("\uFB8A \uFB90\uFB8B", PersianReshape.reshape("\u0698 \u06A9\u0698"));
		assertEquals("\uFBFC", PersianReshape.reshape("\u06CC"));
	}

	@Test
	public void lamAndAlefBecomeOneLigature() {
		assertEquals("\uFEFB", PersianReshape.reshape("\u0644\u0627"));
		// salam: seen initial, lam-alef final, meem alone after the alef.
		assertEquals("\uFEB3\uFEFC\uFEE1", PersianReshape.reshape("\u0633\u0644\u0627\u0645"));
		assertEquals("\uFEF7\uFEF5\uFEF9", PersianReshape.reshape("\u0644\u0623\u0644\u0622\u0644\u0625"));
	}

	@Test
	public void otherCharactersPassUnchangedAndBreakJoining() {
		assertEquals("SMS 10, \u061F", PersianReshape.reshape("SMS 10, \u061F"));
		// a space and a zero-width non-joiner both end a word.
		assertEquals("\uFE8F \uFE8F\u200C\uFE8F", PersianReshape.reshape("\u0628 \u0628\u200C\u0628"));
	}
}
