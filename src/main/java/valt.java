/*
 * Holds the whole state of an emulated Z80 machine in static fields and supplies the code around
 * its registers: host key routing, resets, snapshot save and load, port I/O, memory paging, screen
 * drawing and menu text. Host key events enter keyboardDown and keyboardUp. These either set menu
 * flags or clear and set bits in Bmatrix, which emulated code reads through portIn on port 0x58.
 * Writes through portOut change the video mode, the palette, the video registers and the memtip
 * page map. Drawing reads mem[4], either as a whole image into sTVC or one raster line at a time
 * into sTVC2, depending on keptip. initMachine loads the ROM pages and resets the CPU, and
 * savegame and loadgame share one fixed byte layout in savemem.
 */
import java.applet.Applet;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

/**
 * Every field is static, so all instances of this applet share one machine state, and the instance
 * methods below all read and write the same fields.
 */
class valt extends Applet 
{
	static final String verzio="000084. (2010 julius 28)";

	static int teve=0;
	static int MakeScreen=0;
	static int kephely=0;
	static Image font;
	static Image vscreen;
	static Image TVCscreen;
	static BufferedImage sTVC2;
	static byte Mini=0;
	static Image gameKep;
	static Graphics screen;
	static Graphics sTVC;
	/**
	 * Scratch buffer sized to cover one full 16-bit address range.
	 */
	static byte [] dat=new byte [65536];
	static Graphics2D g3;
	static AlphaComposite ac05;
	static AlphaComposite ac10;
	static byte[] sound_buffer=new byte[1000];
	/**
	 * Palette table: the row is chosen by szinek, and the column is the 0..15 colour index that
	 * TVColor and TVColorPK derive from a byte. Rows 0 to 4 are filled by szinek_beallitasa.
	 */
	static Color [][] szin=new Color [6][16];
	/**
	 * RGB values for the 2- and 4-colour modes, read by gx2 and gx4 and updated from ujszin16 on
	 * palette port writes when keptip is 2.
	 */
	static int [] ujszin=new int [4];
	/**
	 * Indexed directly by a byte masked with 85, so the highest index used is 85.
	 */
	static int [] ujszin16=new int [128];
	static String [] s1=new String [600];
	static String [] s2=new String [600];
	static String [] s3=new String [600];
	static String [] nevCas=new String [600];
	static String [] nevCasFile=new String [600];
	static String filenameX;
	static byte [] tipus=new byte [600];
	static byte [] kat=new byte [600];
	static int [] sorrendCas=new int [600];
	static byte [] kep=new byte [600];
	static int maxGame=0;
	static int listK=0;
	static int listX;
	static int gameKepX;
	static int gameKepX2;
	static int maxList;
	/**
	 * One toggle per digit key 0..9, flipped in menu mode 2; ujlist is set with each flip.
	 */
	static byte []listaz=new byte [11];
	static boolean ujlist;
	static int kepsorok=0;
	static byte [] CasDat=new byte [100000];
	/**
	 * Up to five 16K ROM images; init_basicRom copies a chosen pair into mem[6] and mem[7].
	 */
	static int [][] basicRom=new int[5][16384];
	static byte [] Bpuffer=new byte [16];
	static int k1=0;
	static int k2=0;
	static int egomb1=0;
	static int egomb2=0;
	static int egomb3=0;
	static int egX=0;
	static int egY=0;
	/**
	 * The Z80 register fields hold 8-bit values 0..255, except IX, IY, SP and PC, which savegame
	 * stores as two bytes each and keyboardDown wraps to 0..65535.
	 */
	static int kepkockak;
	static int kepek;
	static int BpufferX=0;
	static int kepmod=0;
	static int raszterB;
	static short kepX;
	static short kepY;
	static int sebes;
	static int videomode;
	static int raszterN=0;
	static byte error;
	static byte parancs;
	static byte saveVideo;
	static byte menumode;
	static byte ablak_debug;
	static byte card;
	static byte geptipus;
	static byte basictipus;
	static byte szinek;
	static byte kockak;
	static byte keprajz;
	static byte autostart;
	static byte vanmentes;
	static byte vanhdd;
	static int Z80_A;
	static int Z80_B;
	static int Z80_C;
	static int Z80_D;
	static int Z80_E;
	static int Z80_F;
	static int Z80_H;
	static int Z80_L;
	static int Z80_A2;
	static int Z80_B2;
	static int Z80_C2;
	static int Z80_D2;
	static int Z80_H2;
	static int Z80_F2;
	static int Z80_E2;
	static int Z80_L2;
	static int Z80_IX;
	static int Z80_IY;
	static int Z80_I;
	static int Z80_R;
	static int Z80_SP;
	static int Z80_PC;
	static boolean Z80_FLAG_S;		//S	Sign flag
	static boolean Z80_FLAG_Z;		//Z	Zero flag
	static boolean Z80_FLAG_5;		//5	Not used
	static boolean Z80_FLAG_H;		//H	Half carry flag
	static boolean Z80_FLAG_3;		//3	Not used
	static boolean Z80_FLAG_PV;		//P/V	Parity/overflow flag
	static boolean Z80_FLAG_N;		//N	Add/subtract flag
	static boolean Z80_FLAG_C;		//C	Carry flag
	static boolean Z80_FLAG_S2;		//S	Sign flag
	static boolean Z80_FLAG_Z2;		//Z	Zero flag
	static boolean Z80_FLAG_52;		//5	Not used
	static boolean Z80_FLAG_H2;		//H	Half carry flag
	static boolean Z80_FLAG_32;		//3	Not used
	static boolean Z80_FLAG_PV2;		//P/V	Parity/overflow flag
	static boolean Z80_FLAG_N2;		//N	Add/subtract flag
	static boolean Z80_FLAG_C2;		//C	Carry flag

	static int interruptMode;

	static int interruptX;
	static boolean IFF1;
	static boolean IFF2;
	static byte futtat;

	static byte hangtip;
	static byte magnotip;
	static byte opentip;
	static byte keptip;

	static int raszter;
	static int raszterx;
	static int BM;
	static int BMA;
	/**
	 * Last byte written to each port; a few ports are given extra effects by portOut.
	 */
	static int [] portOut =new int [256];
	/**
	 * Values returned for ports that portIn does not handle itself.
	 */
	static int [] portIn =new int [256];
	/**
	 * Video registers are selected by the low five bits of the value last written to port 0x70,
	 * then read or written through port 0x71.
	 */
	static int [] videoReg =new int [32];
	static int [] videoRegDefault = new int [] { 
					0x63,0x40,0x4b,0x32,
					0x4d,0x02,0x3c,0x42,
					0x00,0x03,0x03,0x03,
					0x00,0x00,0x0e,0xff,
					0x00,0x00,0x00,0x00,
					0x00,0x00,0x00,0x00,
					0x00,0x00,0x00,0x00,
					0x00,0x00,0x00,0x00};

	static byte[] ablak= new byte [15];
	static byte[] tores=new byte [15];
	static byte debugbill;
	/**
	 * Cleared by CPUinit on each reset.
	 */
	static int [] verem=new int [65535];
	/**
	 * Pixel cursor shared by the graphics and gx methods; each call advances X from where the
	 * caller set it.
	 */
	static int X; 
	static int Y;
	static int HALT;
	static byte kiir1,kiir2,kiir3;
	static int valami;
	
	/**
	 * Snapshot buffer written by savegame and read by loadgame; the highest offset used is 82518.
	 */
	static byte [] savemem=new byte [83000]; //CPU, IO, 5*16k mem
	static byte [] alapmem=new byte [83000];
	/**
	 * Eight 16K pages: mem[4] is the screen memory read by the drawing methods, mem[6] and mem[7]
	 * receive the ROM images, and hidegReset clears only pages 0..4.
	 */
	static int [][] mem=new int[8][16384];
	static int [] vmem2=new int [16384];
	static int [][] vmem3=new int [241][6];
	static int [] vmem4=new int [5];
	/**
	 * Per-page write permission; initMachine sets pages 0..4 writable and 5..7 not writable.
	 */
	static boolean[] Wram=new boolean[8];
	static boolean[] Rram=new boolean[8];
	/**
	 * Keyboard rows, each an 8-bit value in which a cleared bit marks a key held down.
	 */
	static int[] Bmatrix=new int[16];
	/**
	 * Page number mapped into each of the four address slots; setPages and CPUinit set it.
	 */
	static int[] memtip= new int [4];
	/**
	 * Text lines for the message area; szovegel_ir uses entries 0..9 as a scrolling list.
	 */
	static String [] szov=new String[18];

	static int szinx;
	static int sziny;
	static char c=' ';
	/**
	 * Source cell in the font image for the current character c, set by betuhely: x, y and width.
	 */
	static int ix;
	static int iy;
	static int ih;
	
	/**
	 * Menu input flags: 1 while the matching key is held in menu mode, 0 otherwise.
	 */
	static byte space,enter,ifel,ile,ibal,ijobb,pgup,pgdown;

	static long Sorrszam;
	static int special;
	static int torespont;

	/**
	 * Sets the menu key flags to 1 and clears matrix bits; keyboardUp does the reverse. Every
	 * key handled here zeroes k1 so it is not also passed to the emulated keyboard.
	 */
	public void keyboardDown(int param)
	{
		k1=param;
		// Key code 27 cycles the menu: 0 and 1 swap, 2 goes back to 1, and 4 and 5 return to 0.
		// Any other menumode value is left unchanged.
		if(k1==27) { k1=0; switch (menumode)
			{
				case 0: menumode=1; break;
				case 1: menumode=0; break;
				case 2: menumode=1; break;
				case 4: menumode=0; break;
				case 5: menumode=0; break;
			}
		}

		// 122 resets only the CPU and keeps RAM. 123 rebuilds the whole machine, which also sets
		// menumode back to 0.
		if(k1==122){ k1=0; melegReset(); }
		if(k1==123){ k1=0; initMachine(); }

		// While any menu is open, every key is consumed by the k1=0 at the end of this block, so
		// no key press reaches the emulated keyboard.
		if(menumode>0)
		{
			if(k1==32) { k1=0; space=1; }
			if(k1==38) { k1=0; ifel=1; }
			if(k1==40) { k1=0; ile=1; }
			if(k1==37) { k1=0; ibal=1; }
			if(k1==39) { k1=0; ijobb=1; }
			if(k1==10) { k1=0; enter=1; }
			if(k1==33) { k1=0; pgup=1; }
			if(k1==34) { k1=0; pgdown=1; }
			if(menumode==2)
			{			
				if(k1==75){ k1=0; keprajz=(byte)(1-keprajz); }
				if(k1==83){ k1=0; autostart=(byte)(1-autostart); }
				// Digit code 48+n flips listaz[n]; 48 itself maps to listaz[0].
				if(k1==49){ k1=0; listaz[1]=(byte)(1-listaz[1]); ujlist=true; }
				if(k1==50){ k1=0; listaz[2]=(byte)(1-listaz[2]); ujlist=true; }
				if(k1==51){ k1=0; listaz[3]=(byte)(1-listaz[3]); ujlist=true; }
				if(k1==52){ k1=0; listaz[4]=(byte)(1-listaz[4]); ujlist=true; }
				if(k1==53){ k1=0; listaz[5]=(byte)(1-listaz[5]); ujlist=true; }
				if(k1==54){ k1=0; listaz[6]=(byte)(1-listaz[6]); ujlist=true; }
				if(k1==55){ k1=0; listaz[7]=(byte)(1-listaz[7]); ujlist=true; }
				if(k1==56){ k1=0; listaz[8]=(byte)(1-listaz[8]); ujlist=true; }
				if(k1==57){ k1=0; listaz[9]=(byte)(1-listaz[9]); ujlist=true; }
				if(k1==48){ k1=0; listaz[0]=(byte)(1-listaz[0]); ujlist=true; }
			}
			k1=0;
		}

		// Debugger keys act only outside the menu. Code 32 sets space but keeps k1, so the
		// emulated keyboard still receives it.
		if(menumode==0 && debugbill==1)
		{
			if(k1==32) {  space=1; }
	
			if(k1==120){ k1=0; futtat=(byte)(1-futtat); }
	
			// PC steps wrap within 16 bits: PC 0x0000 minus 1 becomes 0xFFFF, and 0xFF80 plus 256
			// becomes 0x0080.
			if(k1==109){ k1=0; futtat=0; Z80_PC=(Z80_PC-1)&0xffff; }
			if(k1==107){ k1=0; futtat=0; Z80_PC=(Z80_PC+1)&0xffff; }
			if(k1==49){ k1=0; futtat=0; Z80_PC=(Z80_PC-256)&0xffff; }
			if(k1==50){ k1=0; futtat=0; Z80_PC=(Z80_PC+256)&0xffff; }
			if(k1==51){ k1=0; kepsorok--; }
			if(k1==52){ k1=0; kepsorok++; }
	
		}

		// Only codes no earlier branch consumed get here, so the emulated program never sees menu
		// or debugger keys.
		if(k1>0) TVCkeyboardDOWN(k1);
		k1=0;
	}

	public void keyboardUp(int param)
	{
		k2=param;
		// All releases are swallowed while menumode>0. A key held down before the menu opened
		// therefore keeps its Bmatrix bit cleared until it is pressed and released again outside
		// the menu.
		if(menumode>0)
		{
			if(k2==32) { k2=0; space=0; }
			if(k2==38) { k2=0; ifel=0; }
			if(k2==40) { k2=0; ile=0; }
			if(k2==37) { k2=0; ibal=0; }
			if(k2==39) { k2=0; ijobb=0; }
			if(k2==10) { k2=0; enter=0; }
			if(k2==33) { k2=0; pgup=0; }
			if(k2==34) { k2=0; pgdown=0; }
			k2=0;
		}
		if(k2>0) TVCkeyboardUP(k2);
		k2=0;
	}

	/**
	 * Maps a key code to one row and bit of Bmatrix. TVCkeyboardUP must use the same row and bit
	 * for each code, or a key stays marked after it is released.
	 */
	public void TVCkeyboardDOWN (int param)
	{
		switch (param)
		{
		// A press clears one bit (active low). For example, code 48 on a row holding 255 leaves
		// 255-0x40 = 191.
		case 48: 	Bmatrix[1]&=255-0x40;		break;
		case 49: 	Bmatrix[0]&=255-0x40;		break;
		case 50: 	Bmatrix[0]&=255-0x4;		break;
		case 51: 	Bmatrix[0]&=255-0x2;		break;
		case 52: 	Bmatrix[0]&=255-0x80;		break;
		case 53: 	Bmatrix[0]&=255-0x1;		break;
		case 54: 	Bmatrix[0]&=255-0x10;		break;
		case 55: 	Bmatrix[1]&=255-0x80;		break;
		case 56: 	Bmatrix[1]&=255-0x2;		break;
		case 57: 	Bmatrix[1]&=255-0x4;		break;

		case 45: 	Bmatrix[1]&=255-0x8;		break;
		case 61: 	Bmatrix[1]&=255-0x20;		break;

		case 65: 	Bmatrix[4]&=255-0x40;		break;
		case 66: 	Bmatrix[6]&=255-0x1;		break;
		case 67: 	Bmatrix[6]&=255-0x2;		break;
		case 68: 	Bmatrix[4]&=255-0x2;		break;
		case 69: 	Bmatrix[2]&=255-0x2;		break;
		case 70: 	Bmatrix[4]&=255-0x80;		break;
		case 71: 	Bmatrix[4]&=255-0x1;		break;
		case 72: 	Bmatrix[4]&=255-0x10;		break;
		case 73: 	Bmatrix[3]&=255-0x2;		break;
		case 74: 	Bmatrix[5]&=255-0x80;		break;
		case 75: 	Bmatrix[5]&=255-0x2;		break;
		case 76: 	Bmatrix[5]&=255-0x4;		break;
		case 77: 	Bmatrix[7]&=255-0x80;		break;
		case 78: 	Bmatrix[6]&=255-0x10;		break;
		case 79: 	Bmatrix[3]&=255-0x4;		break;
		case 81: 	Bmatrix[2]&=255-0x40;		break;
		case 80: 	Bmatrix[3]&=255-0x40;		break;

		case 82: 	Bmatrix[2]&=255-0x80;		break;
		case 83: 	Bmatrix[4]&=255-0x4;		break;
		case 84: 	Bmatrix[2]&=255-0x1;		break;
		case 85: 	Bmatrix[3]&=255-0x80;		break;
		case 86: 	Bmatrix[6]&=255-0x80;		break;
		case 87: 	Bmatrix[2]&=255-0x4;		break;
		case 88: 	Bmatrix[6]&=255-0x4;		break;
		case 89: 	Bmatrix[2]&=255-0x10;		break;
		case 90: 	Bmatrix[6]&=255-0x40;		break;
	
		case 59: 	Bmatrix[5]&=255-0x40;		break;
		case 91: 	Bmatrix[3]&=255-0x8;		break;
		case 92: 	Bmatrix[5]&=255-0x20;		break;
		case 93: 	Bmatrix[3]&=255-0x20;		break;
		case 127: 	Bmatrix[5]&=255-0x1;		break;
	
		case 10: 	Bmatrix[5]&=255-0x10;		break;
		case 17: 	Bmatrix[7]&=255-0x10;		break;
		case 32: 	Bmatrix[7]&=255-0x20;		break;
		case 16: 	Bmatrix[6]&=255-0x8;		break;
		case 222: 	Bmatrix[5]&=255-0x8;		break;
	
		case 37: 	Bmatrix[8]&=255-0x40;		break;
		case 38: 	Bmatrix[8]&=255-0x2;		break;
		case 39: 	Bmatrix[8]&=255-0x20;		break;
		case 40: 	Bmatrix[8]&=255-0x4;		break;
	
		case 113: 	Bmatrix[1]&=255-0x1;		break;
		case 112: 	Bmatrix[1]&=255-0x10;		break;
		case 115: 	Bmatrix[3]&=255-0x1;		break;
		case 114: 	Bmatrix[3]&=255-0x10;		break;
		case 111: 	Bmatrix[0]&=255-0x20;		break;
		case 192: 	Bmatrix[0]&=255-0x8;		break;
	
		case 44: 	Bmatrix[7]&=255-0x2;		break;
		case 46: 	Bmatrix[7]&=255-0x4;		break;
		case 47: 	Bmatrix[7]&=255-0x40;		break;
	
		case 116: 	Bmatrix[2]&=255-0x20;		break;
		case 117: 	Bmatrix[2]&=255-0x8;		break;
		case 118: 	Bmatrix[4]&=255-0x20;		break;
		case 119: 	Bmatrix[4]&=255-0x8;		break;

		case 12: 	Bmatrix[7]&=255-0x08;		break;
		case 18: 	Bmatrix[7]&=255-0x01;		break;

		case 155: 	Bmatrix[8]&=255-0x1;		break;

		case 106: 	Bmatrix[6]&=255-0x20	;	break;

		// Codes with no mapping leave every row unchanged.
		default:
		break;
		}
	}

	/**
	 * Sets back the bit that TVCkeyboardDOWN cleared for the same code, so a released key reads as
	 * 1 again.
	 */
	public void TVCkeyboardUP (int param)
	{
		switch (param)
		{
		case 48: 	Bmatrix[1]|=0x40;		break;
		case 49: 	Bmatrix[0]|=0x40;		break;
		case 50: 	Bmatrix[0]|=0x4;		break;
		case 51: 	Bmatrix[0]|=0x2;		break;
		case 52: 	Bmatrix[0]|=0x80;		break;
		case 53: 	Bmatrix[0]|=0x1;		break;
		case 54: 	Bmatrix[0]|=0x10;		break;
		case 55: 	Bmatrix[1]|=0x80;		break;
		case 56: 	Bmatrix[1]|=0x2;		break;
		case 57: 	Bmatrix[1]|=0x4;		break;

		case 45: 	Bmatrix[1]|=0x8;		break;
		case 61: 	Bmatrix[1]|=0x20;		break;

		case 65: 	Bmatrix[4]|=0x40;		break;
		case 66: 	Bmatrix[6]|=0x1;		break;
		case 67: 	Bmatrix[6]|=0x2;		break;
		case 68: 	Bmatrix[4]|=0x2;		break;
		case 69: 	Bmatrix[2]|=0x2;		break;
		case 70: 	Bmatrix[4]|=0x80;		break;
		case 71: 	Bmatrix[4]|=0x1;		break;
		case 72: 	Bmatrix[4]|=0x10;		break;
		case 73: 	Bmatrix[3]|=0x2;		break;
		case 74: 	Bmatrix[5]|=0x80;		break;
		case 75: 	Bmatrix[5]|=0x2;		break;
		case 76: 	Bmatrix[5]|=0x4;		break;
		case 77: 	Bmatrix[7]|=0x80;		break;
		case 78: 	Bmatrix[6]|=0x10;		break;
		case 79: 	Bmatrix[3]|=0x4;		break;
		case 81: 	Bmatrix[2]|=0x40;		break;
		case 80: 	Bmatrix[3]|=0x40;		break;

		case 82: 	Bmatrix[2]|=0x80;		break;
		case 83: 	Bmatrix[4]|=0x4;		break;
		case 84: 	Bmatrix[2]|=0x1;		break;
		case 85: 	Bmatrix[3]|=0x80;		break;
		case 86: 	Bmatrix[6]|=0x80;		break;
		case 87: 	Bmatrix[2]|=0x4;		break;
		case 88: 	Bmatrix[6]|=0x4;		break;
		case 89: 	Bmatrix[2]|=0x10;		break;
		case 90: 	Bmatrix[6]|=0x40;		break;
	
		case 59: 	Bmatrix[5]|=0x40;		break;
		case 91: 	Bmatrix[3]|=0x8;		break;
		case 92: 	Bmatrix[5]|=0x20;		break;
		case 93: 	Bmatrix[3]|=0x20;		break;
		case 127: 	Bmatrix[5]|=0x1;		break;
	
		case 10: 	Bmatrix[5]|=0x10;		break;
		case 17: 	Bmatrix[7]|=0x10;		break;
		case 32: 	Bmatrix[7]|=0x20;		break;
		case 16: 	Bmatrix[6]|=0x8;		break;
		case 222: 	Bmatrix[5]|=0x8;		break;
	
		case 37: 	Bmatrix[8]|=0x40;		break;
		case 38: 	Bmatrix[8]|=0x2;		break;
		case 39: 	Bmatrix[8]|=0x20;		break;
		case 40: 	Bmatrix[8]|=0x4;		break;
	
		case 113: 	Bmatrix[1]|=0x1;		break;
		case 112: 	Bmatrix[1]|=0x10;		break;
		case 115: 	Bmatrix[3]|=0x1;		break;
		case 114: 	Bmatrix[3]|=0x10;		break;
		case 111: 	Bmatrix[0]|=0x20;		break;
		case 192: 	Bmatrix[0]|=0x8;		break;
	
		case 44: 	Bmatrix[7]|=0x2;		break;
		case 46: 	Bmatrix[7]|=0x4;		break;
		case 47: 	Bmatrix[7]|=0x40;		break;
	
		case 116: 	Bmatrix[2]|=0x20;		break;
		case 117: 	Bmatrix[2]|=0x8;		break;
		case 118: 	Bmatrix[4]|=0x20;		break;
		case 119: 	Bmatrix[4]|=0x8;		break;

		case 12: 	Bmatrix[7]|=0x08;		break;
		case 18: 	Bmatrix[7]|=0x01;		break;

		case 155: 	Bmatrix[8]|=0x1;		break;

		case 106: 	Bmatrix[6]|=0x20	;	break;

		default:
		break;
		}
	}


	/**
	 * Host coordinates are halved with integer division, so (301,101) becomes (150,50).
	 */
	public void egerpoz(int x,int y) {egX=x/2; egY=y/2;}
	public void egergomb1(int egomb1) {this.egomb1=egomb1;}
	public void egergomb2(int egomb2) {this.egomb2=egomb2;}
	public void egergomb3(int egomb3) {this.egomb3=egomb3;}


	/**
	 * Pages 0..7 are made readable, and on geptipus 1 pages 2 and 3 become neither readable nor
	 * writable. The ROM is loaded before hidegReset, which is safe because hidegReset clears only
	 * pages 0..4 and so leaves the ROM pages in 6 and 7 intact.
	 */
	public void initMachine()
	{
		for (int i=0;i<8;i++) Rram[i]=true;
		for (int i=0;i<5;i++) Wram[i]=true;
		for (int i=5;i<8;i++) Wram[i]=false;

		if(geptipus==1)
		{
			Rram[2]=false; 
			Rram[3]=false; 
			Wram[2]=false; 
			Wram[3]=false;
		}
		if(geptipus==2)
		{
		}
		if(geptipus==3)
		{
		}
		init_basicRom();
		init_cartridge();
		hidegReset();
		menumode=0;
	}

	/**
	 * Selects which ROM images fill pages 6 and 7: type 1 uses image 4 and zeroes page 7, type 2
	 * uses images 0 and 1, type 3 uses images 2 and 3. Any other value leaves both pages as they
	 * were. The &255 keeps each cell in 0..255.
	 */
	public void init_basicRom()
	{
		if(basictipus==1)
		{
			for(int i=0;i<16384;i++) mem[6][i]=basicRom[4][i]&255;
			for (int i=0;i<16384;i++) mem[7][i]=0;
		}
		if(basictipus==2)
		{
			for(int i=0;i<16384;i++) mem[6][i]=basicRom[0][i]&255;
			for(int i=0;i<16384;i++) mem[7][i]=basicRom[1][i]&255;
		}
		if(basictipus==3)
		{
			for(int i=0;i<16384;i++) mem[6][i]=basicRom[2][i]&255;
			for(int i=0;i<16384;i++) mem[7][i]=basicRom[3][i]&255;
		}
	}

	public void init_cartridge()
	{
	}

	/**
	 * Warm reset: registers and ports are reset but all memory pages keep their contents.
	 */
	public void melegReset()
	{
		CPUinit();
	}

	/**
	 * Cold reset: the same CPU reset, plus the RAM pages 0..4 are zeroed.
	 */
	public void hidegReset()
	{
		CPUinit();
		for (int i=0;i<5;i++) for(int j=0;j<16384;j++) mem[i][j]=0;
	}

	public void CPUinit()
	{
		// Every register becomes 0 and the video mode returns to 2 colours. The alternate flag
		// booleans and portOut keep their previous values.
		videomode=2;
		Z80_A=0;
		Z80_B=0;
		Z80_C=0;
		Z80_D=0;
		Z80_E=0;
		Z80_F=0;
		Z80_H=0;
		Z80_L=0;
		Z80_A2=0;
		Z80_B2=0;
		Z80_C2=0;
		Z80_D2=0;
		Z80_E2=0;
		Z80_F2=0;
		Z80_H2=0;
		Z80_L2=0;
		Z80_IX=0;
		Z80_IY=0;
		Z80_SP=0;
		Z80_PC=0;
		Z80_I=0;
		Z80_R=0;
		Z80_FLAG_S	=false;
		Z80_FLAG_Z	=false;
		Z80_FLAG_5	=false;
		Z80_FLAG_H	=false;
		Z80_FLAG_3	=false;
		Z80_FLAG_PV	=false;
		Z80_FLAG_N	=false;
		Z80_FLAG_C	=false;
		interruptMode	=0;
		IFF1 = false;
		IFF2 = false;

		// videoReg is zeroed here, not loaded from videoRegDefault; ports 0x59 and 0x5a then read
		// back 255.
		for (int i=0;i<256;i++) portIn[i]=0;
		for (int i=0;i<32;i++) videoReg[i]=0;

		portIn[0x5a]=255;
		portIn[0x59]=255;

		interruptX=0;

		// Rows 0..9 start at 255, the state keyboardUp restores for each key.
		for (int i=0;i<10;i++) Bmatrix[i]=255;
		Sorrszam=7;
		for (int i=0;i<65535;i++) verem[i]=0;
		// These four pages are the same map that setPages(0) produces.
		memtip[0] = 6;	memtip[1] = 1; memtip[2] = 4; memtip[3] = 5;
		BM=0;
		BMA=0;
		HALT=0;
	}

	/**
	 * Snapshot layout in savemem: pages 0–3 at 0..65535, registers 65536..65557, memtip at 65558,
	 * portIn at 65562, videoReg at 65818, portOut at 65851, flags at 66107..66122, interruptX,
	 * HALT and IFF at 66123..66127, page 4 at 66128, E and E2 at 82512..82513, machine settings
	 * at 82514..82517, interrupt mode at 82518. loadgame
	 * reads the same offsets, so the two methods must change together. 16-bit registers are stored
	 * high byte first.
	 */
	public void savegame()
	{
		for(int i=0;i<16384;i++)
		{
			savemem[i] =(byte)(mem[0][i]&255);
			savemem[i+16384] =(byte)(mem[1][i]&255);		
			savemem[i+32768] =(byte)(mem[2][i]&255);		
			savemem[i+49152] =(byte)(mem[3][i]&255);
			// 65535+593 is 66128, so page 4 follows the interrupt fields.
			savemem[i+65535+593] =(byte)(mem[4][i]&255);
		}
		savemem[65536]=(byte)(Z80_A&255);
		savemem[65537]=(byte)(Z80_B&255);
		savemem[65538]=(byte)(Z80_C&255);
		savemem[65539]=(byte)(Z80_D&255);
		savemem[65540]=(byte)(Z80_H&255);
		savemem[65541]=(byte)(Z80_L&255);
		savemem[65542]=(byte)((Z80_IX&65535)>>8);		
		savemem[65543]=(byte)(Z80_IX&255);
		savemem[65544]=(byte)((Z80_IY&65535)>>8);		
		savemem[65545]=(byte)(Z80_IY&255);
		savemem[65546]=(byte)((Z80_SP&65535)>>8);	
		savemem[65547]=(byte)(Z80_SP&255);
		savemem[65548]=(byte)((Z80_PC&65535)>>8);
		savemem[65549]=(byte)(Z80_PC&255);
		savemem[65550]=(byte)(Z80_I&255);
		savemem[65551]=(byte)(Z80_R&255);
		savemem[65552]=(byte)(Z80_A2&255);
		savemem[65553]=(byte)(Z80_B2&255);
		savemem[65554]=(byte)(Z80_C2&255);
		savemem[65555]=(byte)(Z80_D2&255);
		savemem[65556]=(byte)(Z80_H2&255);
		savemem[65557]=(byte)(Z80_L2&255);
		for(int i=0;i<4;i++) savemem[65558+i]=(byte)(memtip[i]);
		for(int i=0;i<256;i++) savemem[65562+i]=(byte)(portIn[i]);
		for(int i=0;i<32;i++) savemem[65818+i]=(byte)(videoReg[i]);
		for(int i=0;i<256;i++) savemem[65851+i]=(byte)(portOut[i]);

		// Each flag is stored as a byte 0 or 1; loadgame treats only exactly 1 as true.
		int S,Z,FIVE,H,THREE,PV,N,C,S2,Z2,FIVE2,H2,THREE2,PV2,N2,C2;
		if (Z80_FLAG_S) S=1; else S=0;
		if (Z80_FLAG_Z) Z=1; else Z=0;
		if (Z80_FLAG_5) FIVE=1; else FIVE=0;
		if (Z80_FLAG_H) H=1; else H=0;
		if (Z80_FLAG_3) THREE=1; else THREE=0;
		if (Z80_FLAG_PV) PV=1; else PV=0;
		if (Z80_FLAG_N) N=1; else N=0;
		if (Z80_FLAG_C) C=1; else C=0;
		if (Z80_FLAG_S2) S2=1; else S2=0;
		if (Z80_FLAG_Z2) Z2=1; else Z2=0;
		if (Z80_FLAG_52) FIVE2=1; else FIVE2=0;
		if (Z80_FLAG_H2) H2=1; else H2=0;
		if (Z80_FLAG_32) THREE2=1; else THREE2=0;
		if (Z80_FLAG_PV2) PV2=1; else PV2=0;
		if (Z80_FLAG_N2) N2=1; else N2=0;
		if (Z80_FLAG_C2) C2=1; else C2=0;

		savemem[66107]=(byte)(S);
		savemem[66108]=(byte)(Z);
		savemem[66109]=(byte)(FIVE);
		savemem[66110]=(byte)(H);
		savemem[66111]=(byte)(THREE);
		savemem[66112]=(byte)(PV);
		savemem[66113]=(byte)(N);
		savemem[66114]=(byte)(C);
		savemem[66115]=(byte)(S2);
		savemem[66116]=(byte)(Z2);
		savemem[66117]=(byte)(FIVE2);
		savemem[66118]=(byte)(H2);
		savemem[66119]=(byte)(THREE2);
		savemem[66120]=(byte)(PV2);
		savemem[66121]=(byte)(N2);
		savemem[66122]=(byte)(C2);

		savemem[66123]=(byte)((interruptX&65535)>>8);	
		savemem[66124]=(byte)(interruptX&255);
		savemem[66125]=(byte)(HALT&255);

		int iff1,iff2;
		if(IFF1) iff1=1; else iff1=0;
		if(IFF2) iff2=1; else iff2=0;

		savemem[66126]=(byte)(iff1);
		savemem[66127]=(byte)(iff2);
		savemem[82512]=(byte)(Z80_E&255);
		savemem[82513]=(byte)(Z80_E2&255);

		savemem[82514]=(byte)(videomode);
		savemem[82515]=(byte)(basictipus);
		savemem[82516]=(byte)(geptipus);
		savemem[82517]=(byte)(card);
		savemem[82518]=(byte)(interruptMode);
		// Marks that savemem now holds a snapshot.
		vanmentes=1;
	}

	public void loadgame()
	{
		for(int i=0;i<16384;i++)
		{
			mem[0][i]=(savemem[i]&255);
			mem[1][i]=(savemem[i+16384]&255);
			mem[2][i]=(savemem[i+32768]&255);
			mem[3][i]=(savemem[i+49152]&255);
			mem[4][i]=(savemem[i+65535+593]&255);
		}
		Z80_A=(savemem[65536]&255);
		Z80_B=(savemem[65537]&255);
		Z80_C=(savemem[65538]&255);
		Z80_D=(savemem[65539]&255);
		Z80_H=(savemem[65540]&255);
		Z80_L=(savemem[65541]&255);
		// 16-bit registers are rebuilt high byte first: bytes 0x12 and 0x34 give 0x1234.
		Z80_IX=((savemem[65542]&255)<<8)|(savemem[65543]&255);
		Z80_IY=((savemem[65544]&255)<<8)|(savemem[65545]&255);
		Z80_SP=((savemem[65546]&255)<<8)|(savemem[65547]&255);
		Z80_PC=((savemem[65548]&255)<<8)|(savemem[65549]&255);
		Z80_I=(savemem[65550]&255);
		Z80_R=(savemem[65551]&255);
		Z80_A2=(savemem[65552]&255);
		Z80_B2=(savemem[65553]&255);
		Z80_C2=(savemem[65554]&255);
		Z80_D2=(savemem[65555]&255);
		Z80_H2=(savemem[65556]&255);
		Z80_L2=(savemem[65557]&255);
		for(int i=0;i<4;i++) memtip[i]=(savemem[65558+i]&255);
		for(int i=0;i<256;i++) portIn[i]=(savemem[65562+i]&255);
		for(int i=0;i<32;i++) videoReg[i]=(savemem[65818+i]&255);
		for(int i=0;i<256;i++) portOut[i]=(savemem[65851+i]&255);
		if ((savemem[66107]&255)==1) Z80_FLAG_S=true; else Z80_FLAG_S=false;
		if ((savemem[66108]&255)==1) Z80_FLAG_Z=true; else Z80_FLAG_Z=false;
		if ((savemem[66109]&255)==1) Z80_FLAG_5=true; else Z80_FLAG_5=false;
		if ((savemem[66110]&255)==1) Z80_FLAG_H=true; else Z80_FLAG_H=false;
		if ((savemem[66111]&255)==1) Z80_FLAG_3=true; else Z80_FLAG_3=false;
		if ((savemem[66112]&255)==1) Z80_FLAG_PV=true; else Z80_FLAG_PV=false;
		if ((savemem[66113]&255)==1) Z80_FLAG_N=true; else Z80_FLAG_N=false;
		if ((savemem[66114]&255)==1) Z80_FLAG_C=true; else Z80_FLAG_C=false;
		if ((savemem[66115]&255)==1) Z80_FLAG_S2=true; else Z80_FLAG_S2=false;
		if ((savemem[66116]&255)==1) Z80_FLAG_Z2=true; else Z80_FLAG_Z2=false;
		if ((savemem[66117]&255)==1) Z80_FLAG_52=true; else Z80_FLAG_52=false;
		if ((savemem[66118]&255)==1) Z80_FLAG_H2=true; else Z80_FLAG_H2=false;
		if ((savemem[66119]&255)==1) Z80_FLAG_32=true; else Z80_FLAG_32=false;
		if ((savemem[66120]&255)==1) Z80_FLAG_PV2=true; else Z80_FLAG_PV2=false;
		if ((savemem[66121]&255)==1) Z80_FLAG_N2=true; else Z80_FLAG_N2=false;
		if ((savemem[66122]&255)==1) Z80_FLAG_C2=true; else Z80_FLAG_C2=false;

		// The high byte is not masked before the shift, but the final &65535 removes any sign
		// extension, so bytes 0xFF and 0x10 still give 0xFF10.
		interruptX=((savemem[66123]<<8)|(savemem[66124]&255))&65535;
		HALT=(savemem[66125]&255);

		if((savemem[66126]&255)==1) IFF1=true; else IFF1=false;
		if((savemem[66127]&255)==1) IFF2=true; else IFF2=false;
		Z80_E=(savemem[82512]&255);
		Z80_E2=(savemem[82513]&255);

		// Read without masking; the values savegame writes here (2, 4 or 16 for videomode) fit in
		// a signed byte unchanged.
		videomode=(savemem[82514]);
		basictipus=(savemem[82515]);
		geptipus=(savemem[82516]);
		card=(savemem[82517]);
		interruptMode=(savemem[82518]&255);

		// Video registers 0..17 are replaced by the defaults after the restore, so only registers
		// 18..31 keep their saved values. The screen is then redrawn from the restored page 4.
		for (int i=0;i<18;i++) videoReg[i]=videoRegDefault[i];
		ujra_kep();
	}

	/**
	 * Builds five 16-entry palettes, chosen later by szinek. In each palette, indices 0..7 are the
	 * dim set and 8..15 the bright set, and index 8 is black like index 0.
	 */
	public void szinek_beallitasa()
	{
		szin[0][0]=new Color (  0,  0,  0  );
		szin[0][1]=new Color (  0,  0, 128 );
		szin[0][2]=new Color (128, 10, 10  );
		szin[0][3]=new Color (128,  0, 128 );
		szin[0][4]=new Color ( 10,128,  10 );
		szin[0][5]=new Color ( 10, 128, 128); 
		szin[0][6]=new Color ( 90,90,10  );          
		szin[0][7]=new Color (128, 128, 128);

		szin[0][8]=new Color (    0,   0,   0);
		szin[0][9]=new Color (  20,  20, 255);
		szin[0][10]=new Color (255,  20,  20);
		szin[0][11]=new Color (255,  20, 255);
		szin[0][12]=new Color ( 20, 255,  20);
		szin[0][13]=new Color ( 20, 255, 255);
		szin[0][14]=new Color (255, 255,  20);
		szin[0][15]=new Color (255, 255, 255);

		szin[1][0]=new Color (0x00,0x00,0x00);	//0
		szin[1][1]=new Color (0x19,0x19,0x19);	//1
		szin[1][2]=new Color (0x37,0x37,0x37);	//2
		szin[1][3]=new Color (0x41,0x41,0x41);	//3
		szin[1][4]=new Color (0x54,0x54,0x54);	//4
		szin[1][5]=new Color (0x5C,0x5C,0x5C);	//5
		szin[1][6]=new Color (0x64,0x64,0x64);	//6
		szin[1][7]=new Color (0x78,0x78,0x78);	//7
		szin[1][8]=new Color (0x00,0x00,0x00);	//8
		szin[1][9]=new Color (0x55,0x55,0x55);	//9
		szin[1][10]=new Color(0x91,0x91,0x91);	//10
		szin[1][11]=new Color(0xaa,0xaa,0xaa);	//11
		szin[1][12]=new Color(0xdc,0xdc,0xdc);	//12
		szin[1][13]=new Color(0xeb,0xeb,0xeb);	//13
		szin[1][14]=new Color(0xf0,0xf0,0xf0);	//14
		szin[1][15]=new Color(255,255,255);	//15

		szin[2][0]= new Color (   0,  0,  0  );
		szin[2][1]= new Color (   0,  0,128  );
		szin[2][2]= new Color (   0,128,  0  );
		szin[2][3]= new Color (   0,128,128  );
		szin[2][4]= new Color ( 128,  0,  0  );
		szin[2][5]= new Color ( 128,  0,128  );
		szin[2][6]= new Color ( 128,128,  0  );
		szin[2][7]= new Color ( 128,128,128  );

		szin[2][8]= new Color (   0,  0,  0  );
		szin[2][9]= new Color (   0,  0,255  );
		szin[2][10]=new Color (   0,255,  0  );
		szin[2][11]=new Color (   0,255,255  );
		szin[2][12]=new Color ( 255,  0,  0  );
		szin[2][13]=new Color ( 255,  0,255  );
		szin[2][14]=new Color ( 255,255,  0  );
		szin[2][15]=new Color ( 255,255,255  );

		szin[3][0]= new Color (   0,  0,  0  );
		szin[3][1]= new Color (   0,128,  0  );
		szin[3][2]= new Color ( 128,  0,  0  );
		szin[3][3]= new Color ( 128,128,  0  );
		szin[3][4]= new Color (   0,  0,128  );
		szin[3][5]= new Color (   0,128,128  );
		szin[3][6]= new Color ( 128,  0,128  );
		szin[3][7]= new Color ( 128,128,128  );

		szin[3][8]= new Color (   0,  0,  0  );
		szin[3][9]= new Color (   0,255,  0  );
		szin[3][10]=new Color ( 255,  0,  0  );
		szin[3][11]=new Color ( 255,255,  0  );
		szin[3][12]=new Color (   0,  0,255  );
		szin[3][13]=new Color (   0,255,255  );
		szin[3][14]=new Color ( 255,  0,255  );
		szin[3][15]=new Color ( 255,255,255  );

		szin[4][0]= new Color (   0,  0,  0  );
		szin[4][1]= new Color ( 128,  0,  0  );
		szin[4][2]= new Color (   0,  0,128  );
		szin[4][3]= new Color ( 128,  0,128  );
		szin[4][4]= new Color (   0,128,  0  );
		szin[4][5]= new Color ( 128,128,  0  );
		szin[4][6]= new Color (   0,128,128  );
		szin[4][7]= new Color ( 128,128,128  );

		szin[4][8]= new Color (   0,  0,  0  );
		szin[4][9]= new Color ( 255,  0,  0  );
		szin[4][10]=new Color (   0,  0,255  );
		szin[4][11]=new Color ( 255,  0,255  );
		szin[4][12]=new Color (   0,255,  0  );
		szin[4][13]=new Color ( 255,255,  0  );
		szin[4][14]=new Color (   0,255,255  );
		szin[4][15]=new Color ( 255,255,255  );

	}

// ----------------------------------TVC SZÍNEK DEFINÍCIÓJA-------------------------------
	public void TVColor(int b)
	{
		// b&85 keeps bits 0, 2, 4 and 6, which give colour index bits 1, 2, 4 and 8. For example,
		// 69 (bits 0, 2 and 6) gives index 1+2+8 = 11. All sixteen possible masked values have a
		// case.
		switch(b&85)
		{
			case 0:	 screen.setColor(szin[szinek][0]); break;
			case 1:	 screen.setColor(szin[szinek][1]); break;
			case 4:	 screen.setColor(szin[szinek][2]); break;
			case 5:	 screen.setColor(szin[szinek][3]); break;
			case 16: screen.setColor(szin[szinek][4]); break;
			case 17: screen.setColor(szin[szinek][5]); break;
			case 20: screen.setColor(szin[szinek][6]); break;
			case 21: screen.setColor(szin[szinek][7]); break;

			case 64: screen.setColor(szin[szinek][8]); break;
			case 65: screen.setColor(szin[szinek][9]); break;
			case 68: screen.setColor(szin[szinek][10]); break;
			case 69: screen.setColor(szin[szinek][11]); break;
			case 80: screen.setColor(szin[szinek][12]); break;
			case 81: screen.setColor(szin[szinek][13]); break;
			case 84: screen.setColor(szin[szinek][14]); break;
			case 85: screen.setColor(szin[szinek][15]); break;

			default: screen.setColor(szin[szinek][0]); break;
		}
	}
	/**
	 * Same mapping as TVColor, but it sets the colour on the off-screen sTVC graphics instead of
	 * screen.
	 */
	public void TVColorPK(int b)
	{
		switch(b&85)
		{
			case 0:	 sTVC.setColor(szin[szinek][0]); break;
			case 1:	 sTVC.setColor(szin[szinek][1]); break;
			case 4:	 sTVC.setColor(szin[szinek][2]); break;
			case 5:	 sTVC.setColor(szin[szinek][3]); break;
			case 16: sTVC.setColor(szin[szinek][4]); break;
			case 17: sTVC.setColor(szin[szinek][5]); break;
			case 20: sTVC.setColor(szin[szinek][6]); break;
			case 21: sTVC.setColor(szin[szinek][7]); break;

			case 64: sTVC.setColor(szin[szinek][8]); break;
			case 65: sTVC.setColor(szin[szinek][9]); break;
			case 68: sTVC.setColor(szin[szinek][10]); break;
			case 69: sTVC.setColor(szin[szinek][11]); break;
			case 80: sTVC.setColor(szin[szinek][12]); break;
			case 81: sTVC.setColor(szin[szinek][13]); break;
			case 84: sTVC.setColor(szin[szinek][14]); break;
			case 85: sTVC.setColor(szin[szinek][15]); break;

			default: sTVC.setColor(szin[szinek][0]); break;
		}
	}

	/**
	 * Two-colour mode: the byte's bits, from highest to lowest, give 8 pixels left to right. A 0
	 * bit takes its colour from port 0x60 and a 1 bit from port 0x61. X is left on the last pixel,
	 * so the caller sets X for each byte.
	 */
	public void graphics2(int b)
	{
			TVColorPK(portOut[96+((b>>7)&1)]); sTVC.fillRect(X,Y,1,1); X++;
			TVColorPK(portOut[96+((b>>6)&1)]); sTVC.fillRect(X,Y,1,1); X++;
			TVColorPK(portOut[96+((b>>5)&1)]); sTVC.fillRect(X,Y,1,1); X++;
			TVColorPK(portOut[96+((b>>4)&1)]); sTVC.fillRect(X,Y,1,1); X++;
			TVColorPK(portOut[96+((b>>3)&1)]); sTVC.fillRect(X,Y,1,1); X++;
			TVColorPK(portOut[96+((b>>2)&1)]); sTVC.fillRect(X,Y,1,1); X++;
			TVColorPK(portOut[96+((b>>1)&1)]); sTVC.fillRect(X,Y,1,1); X++;
			TVColorPK(portOut[96+((b)&1)]); sTVC.fillRect(X,Y,1,1);
	}
	/**
	 * Four-colour mode: each of 4 double-width pixels takes its low index bit from bit 7-k and its
	 * high bit from bit 3-k. For example, byte 0x88 gives index 3 for the first pixel, which uses
	 * portOut[99].
	 */
	public void graphics4(int b)
	{
			TVColorPK(portOut[96+(((b>>7)&1)|((b>>2)&2))]); sTVC.fillRect(X,Y,2,1); X++; X++;
			TVColorPK(portOut[96+(((b>>6)&1)|((b>>1)&2))]); sTVC.fillRect(X,Y,2,1); X++; X++;
			TVColorPK(portOut[96+(((b>>5)&1)|((b)&2))]);    sTVC.fillRect(X,Y,2,1); X++; X++;
			TVColorPK(portOut[96+(((b>>4)&1)|((b<<1)&2))]); sTVC.fillRect(X,Y,2,1);
	}
	/**
	 * Sixteen-colour mode: two pixels 4 wide. The left pixel's colour comes from the odd bits
	 * shifted down, and the right pixel's from the even bits.
	 */
	public void graphics16(int b)
	{
			TVColorPK(((b>>1)&85)); sTVC.fillRect(X,Y,4,1); X++;X++;X++;X++; 
			TVColorPK(((b)&85));    sTVC.fillRect(X,Y,4,1);
	}

	/**
	 * Redraws the whole screen from page 4: 64 bytes per row and 8 pixels per byte, for 512 by 256
	 * pixels. For example, byte 130 lands at Y=2, X=16. Modes other than 2, 4 and 16 draw nothing.
	 */
	public void ujra_kep()
	{
		int v;
		for(int i=0;i<16384;i++)
		{
			v=mem[4][i];
			Y = i >> 6;
			X = (i&63)<<3;
			switch (videomode)
			{
				case 2: graphics2(v); break;
				case 4: graphics4(v); break;
				case 16: graphics16(v); break;
				default: break;
			}
		}
	}

	/**
	 * Unlike graphics2, each gx method also advances X past its last pixel, so kepalkotas can draw
	 * 64 bytes in a row without resetting X.
	 */
	public void gx2(int b)
	{
			sTVC2.setRGB(X,Y,ujszin[(b>>7)&1]); X++;
			sTVC2.setRGB(X,Y,ujszin[(b>>6)&1]); X++;
			sTVC2.setRGB(X,Y,ujszin[(b>>5)&1]); X++;
			sTVC2.setRGB(X,Y,ujszin[(b>>4)&1]); X++;
			sTVC2.setRGB(X,Y,ujszin[(b>>3)&1]); X++;
			sTVC2.setRGB(X,Y,ujszin[(b>>2)&1]); X++;
			sTVC2.setRGB(X,Y,ujszin[(b>>1)&1]); X++;
			sTVC2.setRGB(X,Y,ujszin[(b)&1]); X++;

	}
	/**
	 * Each 2-bit index is written to two adjacent pixels, using the same bit pairing as graphics4.
	 */
	public void gx4(int b)
	{
			sTVC2.setRGB(X,Y,ujszin[((b>>7)&1)|((b>>2)&2)]); X++;
			sTVC2.setRGB(X,Y,ujszin[((b>>7)&1)|((b>>2)&2)]); X++;
			sTVC2.setRGB(X,Y,ujszin[((b>>6)&1)|((b>>1)&2)]); X++;
			sTVC2.setRGB(X,Y,ujszin[((b>>6)&1)|((b>>1)&2)]); X++;
			sTVC2.setRGB(X,Y,ujszin[((b>>5)&1)|((b)&2)]); X++;
			sTVC2.setRGB(X,Y,ujszin[((b>>5)&1)|((b)&2)]); X++;
			sTVC2.setRGB(X,Y,ujszin[((b>>4)&1)|((b<<1)&2)]); X++;
			sTVC2.setRGB(X,Y,ujszin[((b>>4)&1)|((b<<1)&2)]); X++;
	
	}
	/**
	 * The two 4-bit colours come from the odd and even bits, as in graphics16, but are looked up
	 * in ujszin16 instead of through the palette ports.
	 */
	public void gx16(int b)
	{
		sTVC2.setRGB(X,Y,ujszin16[((b>>1)&85)]); X++;
		sTVC2.setRGB(X,Y,ujszin16[((b>>1)&85)]); X++;
		sTVC2.setRGB(X,Y,ujszin16[((b>>1)&85)]); X++;
		sTVC2.setRGB(X,Y,ujszin16[((b>>1)&85)]); X++;
					
		sTVC2.setRGB(X,Y,ujszin16[((b)&85)]); X++;
		sTVC2.setRGB(X,Y,ujszin16[((b)&85)]); X++;
		sTVC2.setRGB(X,Y,ujszin16[((b)&85)]); X++;
		sTVC2.setRGB(X,Y,ujszin16[((b)&85)]); X++;

	}

// egy raszter sort rajzol ki
	public void kepalkotas()
	{
		// The line's start address is raster*64 plus the start address from video registers 12 and
		// 13 times 4, wrapped to 16K. For example, raster 10 with registers 0 and 0x10 gives
		// 640+64 = 704.
		int cim=(raszter<<6)&16383;
		int cim2=((videoReg[12]<<8)|videoReg[13])<<2;
		cim=(cim+cim2)&16383;
		Y=raszter; X=0;
			for(int i=0;i<64;i++)
			{
			// The &0x3fff keeps reads inside page 4 when a line runs past its end.
			int b=mem[4][cim&0x3fff]&0xff;

			switch(videomode)
				{	
				case 2: gx2(b); break;
				case 4: gx4(b); break;
				case 16: gx16(b); break;
				default: break;
				}
			cim++;
			}
	}

	/**
	 * The low two bits pick the mode: 0 gives 2 colours, 1 gives 4, and 2 or 3 give 16. A full
	 * redraw happens only on a real change and only when keptip is 1.
	 */
	public void setMode(int b)
	{
		switch(b&3)
		{
			case 0:	if (videomode!=2) { videomode=2; if(keptip==1) ujra_kep(); } break;
			case 1:	if (videomode!=4) { videomode=4; if(keptip==1) ujra_kep(); } break;
			default: if (videomode!=16) { videomode=16; if(keptip==1) ujra_kep(); } break;
		}
	}

	public void portOut(int Z,int b)
	{
		// The port number and value are cut to 8 bits before being stored, so port 0x160 acts as
		// port 0x60.
		Z&=255;
		b&=255;
		portOut[Z]=b;
		switch(Z)
		{
			case 6: setMode(b); break;
			case 2: setPages(b); break;
			// A write to port 7 sets bit 0x10 of the value port 0x59 returns.
			case 7: portIn[0x59]|=0x10; break;
			// Port 0x50 keeps the inverted byte, so writing 0x0F stores 0xF0.
			case 0x50: portOut[Z]^=(255); break;

			// Palette ports 0x60..0x63: keptip 1 redraws the whole image with the new colours, and
			// keptip 2 updates the matching ujszin entry for later raster lines.
			case 0x60: if(keptip==1) ujra_kep(); if(keptip==2) ujszin[0]=ujszin16[b&0x55]; break;
			case 0x61: if(keptip==1) ujra_kep(); if(keptip==2) ujszin[1]=ujszin16[b&0x55]; break;
			case 0x62: if(keptip==1) ujra_kep(); if(keptip==2) ujszin[2]=ujszin16[b&0x55]; break;
			case 0x63: if(keptip==1) ujra_kep(); if(keptip==2) ujszin[3]=ujszin16[b&0x55]; break;
			case 0x71: videoReg[portOut[0x70]&31]=b; break;
			default: 
			break;
		}
	}

	public int portIn(int Z)
	{
		Z&=255;
		int a=0;
		switch(Z)
		{
			// The keyboard row comes from the low four bits last written to port 3, so row values
			// 0..15 all index Bmatrix.
			case 0x58: a=Bmatrix[portOut[3]&15]; break;
			case 0x71: a=videoReg[portOut[0x70]&31]; break;
			default: a=portIn[Z]; break;
		}
		return a;
	}

	/**
	 * Bits 3-4 select slot 0; the value 24 matches no case and leaves memtip[0] unchanged. Slot 1
	 * is always page 1, bit 5 selects slot 2, and bits 6-7 select slot 3. For example, 0x68 gives
	 * memtip[0]=5, memtip[2]=2 and memtip[3]=6.
	 */
	public void setPages(int b)
	{
		switch(b&24) 
		{
		case 0: memtip[0] = 6; break;
		case 8: memtip[0] = 5; break;
		case 16: memtip[0] = 0; break;
		}
		memtip[1] = 1; 
		switch(b&32) 
		{
		case 0: memtip[2] = 4; break;
		case 32: memtip[2] = 2; break;
		}
		switch (b&192) 
		{
		case 0: memtip[3] = 5; break;
		case 64: memtip[3] = 6; break;
		case 128: memtip[3] = 3; break;
		case 192: memtip[3] = 7; break;
		}
	} 

//////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////
////////////////////////  FONT és INFOK  ///////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////

	public void szovegel_ir(String param)
	{
		// Scrolls the message lines: entry 0 is dropped, 1..9 move down one place, and the new
		// text takes entry 9.
		for(int i=0;i<9;i++) { szov[i]=szov[i+1]; }
		szov[9]=param;
	}

	public void irColor(int a)
	{
			sziny=40; 	szinx=a*8; 
	}

	public void ir(int SX,int SY, String p)
	{
		// Each character is copied as an 8 by 8 cell from the font image, and cursor z moves right
		// by the cell width ih.
		int z=SX,w=SY,l=p.length();
		for(int i=0;i<l;i++)
		{
			c=p.charAt(i);
			betuhely();
			screen.drawImage(font,z,w,z+ih,w+8,ix,iy,ix+ih,iy+8,this);
			z+=ih;
		}
	}
	public void ir2(int p2,int SX,int SY, String p)
	{
		int z=SX,w=SY,l=p.length();
		// p2 moves the source down by 32 pixels per step, one block of four 8-pixel rows in the
		// font image; p2=2 reads 64 pixels lower.
		p2*=8*4;
		for(int i=0;i<l;i++)
		{
			c=p.charAt(i);
			betuhely();
			iy+=p2;
			screen.drawImage(font,z,w,z+ih,w+8,ix,iy,ix+ih,iy+8,this);
			z+=ih;
		}
	}

	public void ir2L(String p)
	{
		// Draws into a text box starting at (264,246). Lines are 9 pixels apart, and a line wraps
		// when x passes 586. '_' forces a new line. Once y passes 300, drawing stops but the loop
		// still runs to the end of the string, so lines at y 246..300 (seven in all) are shown.
		int z=264,w=246,l=p.length();
		boolean k=true;
		int p2=0;
		for(int i=0;i<l;i++)
		{
			c=p.charAt(i);
			if(c=='_') { z=264; w+=9; if(w>300) k=false; } else {
			betuhely();
			iy+=p2;
			if(k==true) screen.drawImage(font,z,w,z+ih,w+8,ix,iy,ix+ih,iy+8,this);
			z+=ih;
			if(z>586) { z=264; w+=9; }
			if(w>300) k=false; }
		}
	}

	public void betuhely()
	{
		// Characters not listed keep the default cell (0,24). Every check runs, so when a
		// character is tested twice the later cell wins: '=' ends at ix=208.
		ix=0; iy=24; ih=8;
		// Lower-case letters are on font row y=0, upper case on y=8, and digits and punctuation on
		// y=16. Each step to the right is 8 pixels.
		if (c=='a') { ix=0; iy=0; }
		if (c=='á') { ix=8; iy=0; }
		if (c=='b') { ix=16; iy=0; }
		if (c=='c') { ix=24; iy=0; }
		if (c=='d') { ix=32; iy=0; }
		if (c=='e') { ix=40; iy=0; }
		if (c=='é') { ix=48; iy=0; }
		if (c=='f') { ix=56; iy=0; }
		if (c=='g') { ix=64; iy=0; }
		if (c=='h') { ix=72; iy=0; }
		if (c=='i') { ix=80; iy=0; }
		if (c=='í') { ix=88; iy=0; }
		if (c=='j') { ix=96; iy=0; }
		if (c=='k') { ix=104; iy=0; }
		if (c=='l') { ix=112; iy=0; }
		if (c=='m') { ix=120; iy=0; }
		if (c=='n') { ix=128; iy=0; }
		if (c=='o') { ix=136; iy=0; }
		if (c=='ó') { ix=144; iy=0; }
		if (c=='ö') { ix=152; iy=0; }
		if (c=='ő') { ix=160; iy=0; }
		if (c=='p') { ix=168; iy=0; }
		if (c=='q') { ix=176; iy=0; }
		if (c=='r') { ix=184; iy=0; }
		if (c=='s') { ix=192; iy=0; }
		if (c=='t') { ix=200; iy=0; }
		if (c=='u') { ix=208; iy=0; }
		if (c=='ú') { ix=216; iy=0; }
		if (c=='ü') { ix=224; iy=0; }
		if (c=='ű') { ix=232; iy=0; }
		if (c=='v') { ix=240; iy=0; }
		if (c=='w') { ix=248; iy=0; }
		if (c=='x') { ix=256; iy=0; }
		if (c=='y') { ix=264; iy=0; }
		if (c=='z') { ix=272; iy=0; }
	
		if (c=='A') { ix=0; iy=8; }
		if (c=='Á') { ix=8; iy=8; }
		if (c=='B') { ix=16; iy=8; }
		if (c=='C') { ix=24; iy=8; }
		if (c=='D') { ix=32; iy=8; }
		if (c=='E') { ix=40; iy=8; }
		if (c=='É') { ix=48; iy=8; }
		if (c=='F') { ix=56; iy=8; }
		if (c=='G') { ix=64; iy=8; }
		if (c=='H') { ix=72; iy=8; }
		if (c=='I') { ix=80; iy=8; }
		if (c=='Í') { ix=88; iy=8; }
		if (c=='J') { ix=96; iy=8; }
		if (c=='K') { ix=104; iy=8; }
		if (c=='L') { ix=112; iy=8; }
		if (c=='M') { ix=120; iy=8; }
		if (c=='N') { ix=128; iy=8; }
		if (c=='O') { ix=136; iy=8; }
		if (c=='Ó') { ix=144; iy=8; }
		if (c=='Ö') { ix=152; iy=8; }
		if (c=='Ő') { ix=160; iy=8; }
		if (c=='P') { ix=168; iy=8; }
		if (c=='Q') { ix=176; iy=8; }
		if (c=='R') { ix=184; iy=8; }
		if (c=='S') { ix=192; iy=8; }
		if (c=='T') { ix=200; iy=8; }
		if (c=='U') { ix=208; iy=8; }
		if (c=='Ú') { ix=216; iy=8; }
		if (c=='Ü') { ix=224; iy=8; }
		if (c=='Ű') { ix=232; iy=8; }
		if (c=='V') { ix=240; iy=8; }
		if (c=='W') { ix=248; iy=8; }
		if (c=='X') { ix=256; iy=8; }
		if (c=='Y') { ix=264; iy=8; }
		if (c=='Z') { ix=272; iy=8; }
	
		if (c=='0') { ix=0; iy=16; }
		if (c=='1') { ix=8; iy=16; }
		if (c=='2') { ix=16; iy=16; }
		if (c=='3') { ix=24; iy=16; }
		if (c=='4') { ix=32; iy=16; }
		if (c=='5') { ix=40; iy=16; }
		if (c=='6') { ix=48; iy=16; }
		if (c=='7') { ix=56; iy=16; }
		if (c=='8') { ix=64; iy=16; }
		if (c=='9') { ix=72; iy=16; }
	
		if (c==',') { ix=80; iy=16; }
		if (c=='.') { ix=88; iy=16; }
		if (c=='/') { ix=96; iy=16; }
		if (c=='<') { ix=104; iy=16; }
		if (c=='>') { ix=112; iy=16; }
		if (c=='?') { ix=120; iy=16; }
		if (c==':') { ix=128; iy=16; }
		if (c==';') { ix=136; iy=16; }
		if (c=='=') { ix=144; iy=16; }
		if (c=='[') { ix=152; iy=16; }
		if (c==']') { ix=160; iy=16; }
		if (c=='@') { ix=168; iy=16; }
		if (c=='*') { ix=176; iy=16; }
		if (c=='+') { ix=192; iy=16; }
		if (c=='-') { ix=200; iy=16; }
		if (c=='=') { ix=208; iy=16; }
		if (c=='!') { ix=216; iy=16; }
		if (c=='"') { ix=224; iy=16; }
		if (c=='#') { ix=232; iy=16; }
		if (c=='$') { ix=240; iy=16; }
		if (c=='%') { ix=248; iy=16; }
		if (c=='&') { ix=256; iy=16; }
		if (c=='(') { ix=272; iy=16; }
		if (c==')') { ix=280; iy=16; }
		if (c=='_') { ix=8; iy=24; }
	}

}
