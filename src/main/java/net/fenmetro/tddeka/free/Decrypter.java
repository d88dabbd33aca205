/*
 * Decrypts the byte array in place and returns it as UTF-8 text in four passes. It XORs with key4
 * by position, undoes swaps within each 1024-byte block using key2, XORs with key1, then drops the
 * last 24 bytes of every block.
 */
package net.fenmetro.tddeka.free;

import java.io.UnsupportedEncodingException;

public class Decrypter {
	// XOR key applied last (1024 bytes)
	byte[] key1 = new byte[1024]; // KEY1_PLACEHOLDER
	// Swap permutation of 0..1023
	int[] key2 = new int[1024]; // KEY2_PLACEHOLDER
	// XOR key applied first (1024 bytes)
	byte[] key4 = new byte[1024]; // KEY4_PLACEHOLDER

	public Decrypter(){

	}

	public String decrypt(byte[] data) {

		int length = data.length;
		int new_key_count=0,count = 0;
		int []new_key=new int[1024];

		// Byte i-1 uses key index i mod 1024, so data[0] takes key4[1] and data[1023] takes
		// key4[0].
		for (int i=1;i<=length;i++) {
			count = i;
			while (count >= 1024) count -= 1024;
			data[i - 1] = (byte)(data[i - 1] ^ key4[count]);
		}   
		
		//解密block
		int block_count;
		for (int block_start=0;block_start<length;block_start+=1024){
			if (length - block_start > 1024) {
				block_count = 1024;
			} else {
				block_count = length - block_start;
			}
			new_key_count = 0;
			// Keeps key2's order but only the entries that fall inside this block, so a short last
			// block gets a smaller permutation.
			for (int i=0;i<=1023;i++) {
				if ( key2[i] < block_count) {
									new_key[new_key_count] = key2[i];
					new_key_count ++;
				}
			}
			// Swapping from the top down replays the swaps in reverse order.
			for (int i=block_count-1;i>=0;i--) {
				byte temp;  
				temp = data[i + block_start];
				data[i + block_start] = data[new_key[i] + block_start];
				data[new_key[i] + block_start] = temp;
			}   
		}   

		for (int i=1;i<=length;i++) {
			count = i;
			while (count >= 1024) count -= 1024;
			data[i - 1] = (byte)(data[i - 1] ^ key1[count]);
		}   
		//去除尾block
		int size = (length-1)/1024 * 24 + 24;
		byte[]output=new byte[length-size];
		int i2=0;
		for (int i=0;i<length;i++){
			int sizeBlock=i/1024*1024;
			if ((length - sizeBlock) > 1024) sizeBlock = 1024;
			else sizeBlock = (length - sizeBlock);
			// Copies a byte only if it lies before the final 24 bytes of its own block.
			if (i < (i/1024*1024 + sizeBlock - 24)) {	
				output[i2]=data[i];
				i2++;
			};
		};
		
		//返回解密信息
		String decodedURL = "error while decoding";
		try {decodedURL = new String(output, "UTF-8");}
		catch (UnsupportedEncodingException e) {}
		return decodedURL;
	}
}
