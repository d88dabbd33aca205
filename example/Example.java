/*
 * Decrypts all bytes read from standard input and prints the resulting text.
 */
import net.fenmetro.tddeka.free.Decrypter;

public class Example {
	public static void main(String[] args) throws Exception {
		System.out.println(new Decrypter().decrypt(System.in.readAllBytes()));
	}
}
