/*
 * Builds two lookup tables once, when the class loads, and reshape reads them for each character
 * together with its neighbours. The length of a letter's array in FORMS says how the letter joins:
 * 1 joins neither side, 2 joins only the letter before, and 4 joins both sides. joinsNext and
 * joinsPrevious test only that length.
 */
package com.sms.goldsms;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each Arabic and Persian letter of a text its contextual presentation form (isolated,
 * final, initial or medial), so that text drawn without Arabic shaping shows joined letters. Lam
 * followed by an alef becomes one ligature. Every other character passes unchanged.
 */
public class PersianReshape {
	/**
	 * The only letter that can start a ligature.
	 */
	private static final char LAM = '\u0644';

	/**
	 * The forms of each letter: isolated, final, initial, medial. A letter that joins only the
	 * letter before it has the first two, one that joins neither side only the first.
	 */
	private static final Map<Character, char[]> FORMS = new HashMap<Character, char[]>();
	/** The isolated lam-alef ligature for each alef; its final form is the next character. */
	private static final Map<Character, Character> LAM_ALEF = new HashMap<Character, Character>();

	static {
		// Joining of U+0621..U+064A: N neither side, R only the letter before, D both sides,
		// T (tatweel) both sides with no forms of its own, X no presentation forms. Presentation
		// Forms-B give the N, R and D letters their forms in this order from U+FE80.
		String joining = "NRRRRDRDRDDDDDRRRRDDDDDDDDXXXXXTDDDDDDDRRD";
		// The next unused presentation form; it advances by 1, 2 or 4 per letter, so each letter's
		// forms follow straight after the previous letter's. T and X do not advance it.
		char form = '\uFE80';
		for (int i = 0; i < joining.length(); i++) {
			// Index 0 gives U+0621, and the last index, 41, gives U+064A. Index 0 (N) takes FE80,
			// then index 1 (R) takes FE81 and FE82.
			char letter = (char) (0x0621 + i);
			switch (joining.charAt(i)) {
			case 'N':
				FORMS.put(letter, new char[] { form });
				form += 1;
				break;
			case 'R':
				FORMS.put(letter, new char[] { form, (char) (form + 1) });
				form += 2;
				break;
			case 'D':
				putDual(letter, form);
				form += 4;
				break;
			case 'T':
				// Four entries make tatweel join both sides, so its neighbours take joined forms
				// while it prints unchanged. X letters get no entry, pass unchanged, and break
				// joining on both sides.
				FORMS.put(letter, new char[] { letter, letter, letter, letter });
				break;
			}
		}
		// The Persian letters, from Presentation Forms-A.
		putDual('\u067E', '\uFB56');
		putDual('\u0686', '\uFB7A');
		// Two forms only, so this letter joins only the letter before it.
		FORMS.put('\u0698', new char[] { '\uFB8A', '\uFB8B' });
		putDual('\u06A9', '\uFB8E');
		putDual('\u06AF', '\uFB92');
		putDual('\u06CC', '\uFBFC');

		LAM_ALEF.put('\u0622', '\uFEF5');
		LAM_ALEF.put('\u0623', '\uFEF7');
		LAM_ALEF.put('\u0625', '\uFEF9');
		LAM_ALEF.put('\u0627', '\uFEFB');
	}

	private static void putDual(char letter, char isolated) {
		FORMS.put(letter, new char[] { isolated, (char) (isolated + 1),
				(char) (isolated + 2), (char) (isolated + 3) });
	}

	/** True for a letter that joins the letter after it. */
	private static boolean joinsNext(char c) {
		char[] forms = FORMS.get(c);
		return forms != null && forms.length == 4;
	}

	/** True for a letter that joins the letter before it. */
	private static boolean joinsPrevious(char c) {
		char[] forms = FORMS.get(c);
		return forms != null && forms.length >= 2;
	}

	/**
	 * text must not be null. The output has the same length, minus one for each lam-alef pair.
	 */
	public static String reshape(String text) {
		StringBuilder out = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (!FORMS.containsKey(c)) {
				out.append(c);
				continue;
			}
			// Both sides must agree: the previous character must join forward and c must join
			// back. A space or a Latin letter is not in FORMS, so it ends a word.
			boolean before = i > 0 && joinsNext(text.charAt(i - 1)) && joinsPrevious(c);
			boolean after = i + 1 < text.length() && joinsNext(c)
					&& joinsPrevious(text.charAt(i + 1));
			Character ligature = (c == LAM && i + 1 < text.length()) ? LAM_ALEF
					.get(text.charAt(i + 1)) : null;
			if (ligature != null) {
				// The stored ligature is the isolated form, and +1 gives the final form. after is
				// not consulted here, and i++ consumes the alef.
				out.append((char) (ligature + (before ? 1 : 0)));
				i++;
			} else if (before) {
				// Index 3 needs after, which needs four forms, and index 1 needs before, which
				// needs at least two, so the index always exists. For U+067E twice: the first
				// character has only after and gets FB58; the second has only before and gets
				// FB57.
				out.append(FORMS.get(c)[after ? 3 : 1]);
			} else {
				out.append(FORMS.get(c)[after ? 2 : 0]);
			}
		}
		return out.toString();
	}
}
