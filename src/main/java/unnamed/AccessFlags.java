/*
 * Declares int bit-flag constants; PUBLIC, PRIVATE, STATIC, FINAL, SYNCHRONIZED, VOLATILE and
 * TRANSIENT are distinct powers of two, so they combine with bitwise OR and are tested with AND.
 */
package unnamed;

public interface AccessFlags {

	// Access flags

	int PUBLIC = 0x1;		//ACC_PUBLIC

	int PRIVATE = 0x2;		//ACC_PRIVATE


	/**
	 * Each of these values is an OR of single flags, e.g. 0x3 is PUBLIC 0x1 | PRIVATE 0x2.
	 */
	int THREE = 0x3;
	int FOUR = 0x4;
	int FIVE = 0x5;


	int SIX = 0x6;


	int STATIC = 0x8;		//ACC_STATIC


	int TEN = 0x000A;

	int SIXTEEN = 0x0010;

	/**
	 * FINAL has the same value as SIXTEEN, so a mask test treats them alike.
	 */
	int FINAL = 0x0010;		//ACC_FINAL


	int SEVENTEEN = 0x0000_0011;

	int SEVENTEEN_B = 0x0000_0011;

	int EIGHTEEN = 0x0000_0012;

	int NINETEEN = 0x0000_0013;


	int TWENTY = 0x0000_0014;

	int TWENTY_ONE = 0x0000_0015;

	int TWENTY_TWO = 0x0000_0016;

	int TWENTY_THREE = 0x0000_0017;

	int TWENTY_FOUR = 0x0000_0018;

	int TWENTY_FIVE = 0x0000_0019;

	int TWENTY_SIX = 0x0000_001A;

	int TWENTY_SEVEN = 0x0000_001B;

	int TWENTY_EIGHT = 0x0000_001C;


	int THIRTY = 0x001E;


	int TWELVE = 0xC;


	/**
	 * These take the next powers of two: 0x20, 0x40 and 0x80.
	 */
	int SYNCHRONIZED = 0x0_0000_0020;			//ACC_SYNCHRONIZED



	int VOLATILE = 0x0000_0040;


	int TRANSIENT = 0x0000_0080;


}
