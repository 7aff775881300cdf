import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Line;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/**
 * The jobs of the running program: gameA started in its host, its thread running 50 frames a
 * second; keys go through gameA's key listener as the window hands them on.
 */
class gameATest
{
	static gameA g;

	/** Starts the applet as a fresh program would: no cartridge left in page 5. */
	static void indit(String... args) throws Exception
	{
		java.util.Arrays.fill(valt.mem[5],0);
		g=appletnezo.indit(args);
		kockak(3);
	}

	@AfterEach
	void leallit() throws Exception
	{
		Thread t=g.runner;
		g.stop();
		if (t!=null) t.join(5000);
		((Frame)g.getParent()).dispose();
	}

	/** Waits until the condition holds, at most 5 seconds. */
	static void varj(BooleanSupplier feltetel) throws Exception
	{
		long vege=System.currentTimeMillis()+5000;
		while (!feltetel.getAsBoolean())
		{
			assertTrue(System.currentTimeMillis()<vege,"timed out");
			Thread.sleep(1);
		}
	}

	/** Waits for n frames. */
	static void kockak(int n) throws Exception
	{
		for (int i=0;i<n;i++)
		{
			int k=valt.kepek;
			varj(() -> valt.kepek!=k);
		}
	}

	/** A key pressed (KEY_PRESSED) or released, as the window hands it on. */
	static void kuld(int id,int kod)
	{
		for (KeyListener l : g.getKeyListeners())
		{
			KeyEvent e=new KeyEvent(g,id,0,0,kod,KeyEvent.CHAR_UNDEFINED);
			if (id==KeyEvent.KEY_PRESSED) l.keyPressed(e); else l.keyReleased(e);
		}
	}

	/** A key held for two frames, then released. */
	static void billentyu(int... kodok) throws Exception
	{
		for (int kod : kodok)
		{
			kuld(KeyEvent.KEY_PRESSED,kod);
			kockak(2);
			kuld(KeyEvent.KEY_RELEASED,kod);
			kockak(1);
		}
	}

	/** A key held down while the others are pressed and released. */
	static void tartva(int kod,int... kodok) throws Exception
	{
		kuld(KeyEvent.KEY_PRESSED,kod);
		kockak(2);
		billentyu(kodok);
		kuld(KeyEvent.KEY_RELEASED,kod);
		kockak(1);
	}

	@Test
	void inditasKepkockakRomVarakozas() throws Exception
	{
		indit();
		// the ROM stand-in idles in HALT with IM 1, each frame interrupt acknowledged
		varj(() -> valt.Z80_PC==0x0F && valt.HALT==1);
		assertEquals(1,valt.interruptMode);
		assertEquals(0x8000,valt.Z80_SP);
		varj(() -> (valt.portIn[0x59]&0x10)!=0);
		assertEquals(0,valt.error);
		// the top bar and the FPS counter
		varj(() -> valt.kepkockak>40);
		BufferedImage kep=(BufferedImage)valt.vscreen;
		varj(() -> (kep.getRGB(300,15)&0xFFFFFF)==0x808080);

		// a ROM image packed in a compressed jar, as an applet is shipped, is read whole
		byte[] rom=new byte[8192];
		new java.util.Random(7).nextBytes(rom);
		File jar=new File("target/rom.jar");
		try (JarOutputStream ki=new JarOutputStream(new FileOutputStream(jar)))
		{
			ki.putNextEntry(new ZipEntry("tvcrom/rom121.bin"));
			ki.write(rom);
		}
		URLClassLoader betolto=new URLClassLoader(new URL[] { jar.toURI().toURL(),new File("target/classes").toURI().toURL() },ClassLoader.getPlatformClassLoader());
		Class<?> applet=betolto.loadClass("gameA");
		applet.getMethod("loadmap").invoke(applet.getConstructor().newInstance());
		Field basicRom=betolto.loadClass("valt").getDeclaredField("basicRom");
		basicRom.setAccessible(true);
		int[] bank=((int[][])basicRom.get(null))[0];
		betolto.close();
		for (int i=0;i<8192;i++) assertEquals(rom[i],(byte)bank[i]);
	}

	@Test
	void billentyuzetMatrix() throws Exception
	{
		indit();
		g.machine.portOut(3,4);
		kuld(KeyEvent.KEY_PRESSED,KeyEvent.VK_A);
		assertEquals(0xBF,g.machine.portIn(0x58));
		kuld(KeyEvent.KEY_RELEASED,KeyEvent.VK_A);
		assertEquals(0xFF,g.machine.portIn(0x58));
		// port 3 takes a row number of four bits: rows past the matrix read too
		g.machine.portOut(3,15);
		g.machine.portIn(0x58);
	}

	@Test
	void betoltesParameterekbol() throws Exception
	{
		// CRT: into page 5, reset, the ROM starts the cartridge; beallitas picks raster rendering
		indit("tipus=1","programnev=target/test-classes/gamerom/turborudi","beallitas=110313");
		varj(() -> valt.Z80_PC==0xC008);
		assertEquals(0x21,valt.mem[5][0]);
		assertEquals(0x5A,valt.mem[1][0x100]);
		assertEquals(2,valt.keptip);
		assertEquals(2,valt.raszterN);
		assertEquals(3,valt.szinek);
		leallit();

		// CAS: from offset 144 into bank 0 at 6639, and the autostart typed
		indit("tipus=2","programnev=../test-classes/teszt","beallitas=110011");
		assertEquals(0x0A,valt.mem[0][6639]);
		assertEquals(0x28,valt.mem[0][6642]);
		varj(() -> valt.BpufferX==10);
		leallit();
		// frame by frame: R, U, N, Enter pass through the matrix, then all are released
		g.load_kulso(2,"../test-classes/teszt");
		int[][] sorBit={ { 2,0x80 },{ 3,0x80 },{ 6,0x10 },{ 5,0x10 } };
		for (int[] sb : sorBit)
		{
			g.emulator.play();
			assertEquals(0,valt.Bmatrix[sb[0]]&sb[1]);
		}
		g.emulator.play();
		assertEquals(0xFF,valt.Bmatrix[2]&valt.Bmatrix[3]&valt.Bmatrix[5]&valt.Bmatrix[6]);

		// MEM: the whole machine from the file
		byte[] kep=valt.alapmem.clone();
		kep[16384+0x100]=0x77;
		kep[65537]=0x5A;
		kep[65542]=0x12;
		File f=new File("target/teszt.mem");
		Files.write(f.toPath(),kep);
		indit("tipus=3","programnev=target/teszt","beallitas=110011");
		assertEquals(0x77,valt.mem[1][0x100]);
		assertEquals(0x5A,valt.Z80_B);
		assertEquals(0x1200,valt.Z80_IX);
		leallit();

		// a page's document base names the page itself: CRT and MEM files are found beside it
		URL lap=new File("tvc.html").toURI().toURL();
		g.setStub(new appletnezo() { public URL getDocumentBase() { return lap; } });
		g.load_kulso(1,"target/test-classes/gamerom/turborudi");
		assertEquals(0x21,valt.mem[5][0]);
		g.load_kulso(3,"target/teszt");
		assertEquals(0x77,valt.mem[1][0x100]);
	}

	@Test
	void programBetolto() throws Exception
	{
		indit();
		// ESC, Enter on "PROGRAMOK betöltése"
		billentyu(27,10);
		assertEquals(2,valt.menumode);
		int osszes=valt.maxList;
		assertEquals(1,valt.sorrendCas[1]);

		// 7 drops category 7: the list starts with the cartridge, and Enter loads it
		billentyu(55);
		assertEquals(osszes-1,valt.maxList);
		assertEquals(2,valt.sorrendCas[1]);
		billentyu(40,38,10);
		varj(() -> valt.Z80_PC==0xC008);
		assertEquals(0,valt.menumode);
		assertEquals("gamerom/turborudi.crt",valt.filenameX);

		// with every category off the list is empty: Enter goes back to the menu
		billentyu(27,10,50,51,52,53,54,56);
		assertEquals(0,valt.maxList);
		billentyu(10);
		assertEquals(1,valt.menumode);
	}

	@Test
	void menuValasztasokEsInformacio() throws Exception
	{
		indit();
		// emulator menu, "31250 (50%)"; hardware menu, "rasztercsíkos"
		billentyu(27,39,39,40,40,40,40,10);
		assertEquals(31250,valt.sebes);
		billentyu(37);
		for (int i=5;i<19;i++) billentyu(40);
		billentyu(10);
		assertEquals(2,valt.keptip);
		assertEquals(1,valt.raszterN);

		// information box on the emulator: opens on Enter, closes on Enter
		billentyu(37,37,10);
		assertEquals(5,valt.menumode);
		billentyu(10);
		assertEquals(0,valt.menumode);

		// Enter acts once, on the row it is pressed on, though held while the cursor moves on:
		// "TVC 32K", then "ROM: 1.2" past "ROM: 2.0" to "eredeti színek", then "fekete-fehér"
		billentyu(27,39,39,40);
		tartva(10,40);
		assertEquals(1,valt.geptipus);
		valt.szinek=1;
		billentyu(40,40,40);
		tartva(10,40,40);
		assertEquals(1,valt.szinek);
		billentyu(40);
		tartva(10,40);
		assertEquals(1,valt.szinek);
	}

	@Test
	void gyorsmentesEsGyorstoltes() throws Exception
	{
		indit();
		billentyu(27);
		valt.futtat=0;
		int[] r={ 1,2,3,4,5,6,7,8,9,10,11,12,13,14 };
		valt.Z80_A=r[0]; valt.Z80_B=r[1]; valt.Z80_C=r[2]; valt.Z80_D=r[3]; valt.Z80_E=r[4]; valt.Z80_H=r[5]; valt.Z80_L=r[6];
		valt.Z80_A2=r[7]; valt.Z80_B2=r[8]; valt.Z80_C2=r[9]; valt.Z80_D2=r[10]; valt.Z80_E2=r[11]; valt.Z80_H2=r[12]; valt.Z80_L2=r[13];
		valt.Z80_IX=0x1234; valt.Z80_IY=0x5678; valt.Z80_SP=0x7F00; valt.Z80_PC=0x4000; valt.Z80_I=0x40; valt.Z80_R=0x85;
		valt.Z80_FLAG_Z=true; valt.Z80_FLAG_C2=true;
		billentyu(40,40,40,40,40,40,10);
		assertEquals(1,valt.vanmentes);

		billentyu(27);
		valt.Z80_E=0; valt.Z80_E2=0; valt.Z80_B=0; valt.Z80_IX=0; valt.Z80_PC=0; valt.Z80_R=0; valt.Z80_FLAG_Z=false; valt.Z80_FLAG_C2=false;
		billentyu(40,10);
		assertEquals(0,valt.menumode);
		int[] most={ valt.Z80_A,valt.Z80_B,valt.Z80_C,valt.Z80_D,valt.Z80_E,valt.Z80_H,valt.Z80_L,
			valt.Z80_A2,valt.Z80_B2,valt.Z80_C2,valt.Z80_D2,valt.Z80_E2,valt.Z80_H2,valt.Z80_L2 };
		assertArrayEquals(r,most);
		assertEquals(0x1234,valt.Z80_IX);
		assertEquals(0x5678,valt.Z80_IY);
		assertEquals(0x7F00,valt.Z80_SP);
		assertEquals(0x4000,valt.Z80_PC);
		assertEquals(0x40,valt.Z80_I);
		assertEquals(0x85,valt.Z80_R);
		assertTrue(valt.Z80_FLAG_Z && valt.Z80_FLAG_C2);
	}

	@Test
	void melegEsHidegReset() throws Exception
	{
		indit();
		valt.futtat=0;
		valt.mem[1][0x100]=0x77;
		valt.Z80_B=0x12;
		billentyu(KeyEvent.VK_F11);
		assertEquals(0,valt.Z80_B);
		assertEquals(0,valt.Z80_SP);
		assertEquals(0x77,valt.mem[1][0x100]);
		valt.Z80_B=0x12;
		billentyu(KeyEvent.VK_F12);
		assertEquals(0,valt.Z80_B);
		assertEquals(0,valt.mem[1][0x100]);
	}

	@Test
	void debuggerLepesEsAblak() throws Exception
	{
		indit();
		// debug menu: debug keys on, the bit view window on
		billentyu(27,39,39,39,39,10,40,40,40,40,40,10,27);
		assertEquals(1,valt.debugbill);
		assertEquals(1,valt.ablak[4]);

		// F9 pauses; space runs one instruction; the bit view shows the bytes at PC
		billentyu(KeyEvent.VK_F9);
		assertEquals(0,valt.futtat);
		valt.HALT=0;
		valt.Z80_PC=0;
		valt.Z80_SP=0;
		billentyu(32);
		assertEquals(1,valt.Z80_PC);
		billentyu(32);
		assertEquals(4,valt.Z80_PC);
		assertEquals(0x8000,valt.Z80_SP);
		// ED 56 from PC: 11101101, 01010110
		BufferedImage kep=(BufferedImage)valt.vscreen;
		int sarga=java.awt.Color.yellow.getRGB(), sotet=java.awt.Color.darkGray.getRGB();
		varj(() -> kep.getRGB(373,58)==sarga && kep.getRGB(373+15,58)==sotet
			&& kep.getRGB(373,63)==sotet && kep.getRGB(373+5,63)==sarga);

		billentyu(KeyEvent.VK_F9);
		assertEquals(1,valt.futtat);
		varj(() -> valt.Z80_PC!=4);
	}

	@Test
	void hangMintakEsHangero() throws Exception
	{
		indit();
		g.machine.portOut(4,0x34);
		g.machine.portOut(6,0x3C);
		g.machine.portOut(5,0x12|0x10);
		long elotte=g.line.getLongFramePosition();
		kockak(3);
		assertTrue(g.line.getLongFramePosition()>=elotte+441);
		assertEquals(0f,g.volume.getValue(),0.01f);

		g.machine.portOut(6,0);
		kockak(2);
		long csend=g.line.getLongFramePosition();
		kockak(3);
		assertEquals(csend,g.line.getLongFramePosition());
		leallit();

		// the sound device held by another program: the machine runs without sound
		Line masik=AudioSystem.getLine(hangeszkoz.vonal.info);
		masik.open();
		try
		{
			indit();
			assertNull(g.line);
			g.machine.portOut(6,0x3C);
			g.machine.portOut(5,0x12|0x10);
			kockak(3);
		}
		finally
		{
			masik.close();
		}
	}
}
