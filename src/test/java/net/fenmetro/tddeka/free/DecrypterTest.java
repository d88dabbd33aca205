/*
 * Expects decrypt to skip each 1024-byte block's first byte and drop its zero-filled tail.
 */
package net.fenmetro.tddeka.free;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import org.junit.Test;

public class DecrypterTest {
	@Test
	public void dropsTailOfShortBlock() {
		byte[] data = Arrays.copyOf("#hello world".getBytes(), 35);
		assertEquals("hello world", new Decrypter().decrypt(data));
	}

	@Test
	public void joinsBlocksEachWithoutTail() {
		byte[] data = new byte[1024 + 25];
		Arrays.fill(data, 1, 1001, (byte) 'a');
		// Index 1024 opens the second block, so its lead byte is skipped.
		data[1025] = 'b';
		assertEquals("a".repeat(1000) + "b", new Decrypter().decrypt(data));
	}
}
