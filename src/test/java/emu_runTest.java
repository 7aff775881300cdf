import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The Z80 (emu_run) as emu drives it: code is put into RAM page 1 (0x4000) and run one
 * instruction a play() call, or a frame at a time through emu.play.
 */
class emu_runTest
{
	static emu e;

	@BeforeAll
	static void kepernyo()
	{
		valt.sTVC2=new BufferedImage(512,240,BufferedImage.TYPE_INT_RGB);
		valt.TVCscreen=valt.sTVC2;
		valt.sTVC=valt.sTVC2.getGraphics();
		valt.vscreen=new BufferedImage(640,400,BufferedImage.TYPE_INT_RGB);
		valt.screen=valt.vscreen.getGraphics();
		e=new emu();
	}

	@BeforeEach
	void gep()
	{
		e.init();
		valt.error=0;
		valt.Z80_SP=0x8000;
		e.eR.T=0;
	}

	/** Puts the bytes at cim and sets PC there. */
	static void kod(int cim,int... b)
	{
		for (int i=0;i<b.length;i++) valt.mem[valt.memtip[((cim+i)>>14)&3]][(cim+i)&0x3FFF]=b[i];
		valt.Z80_PC=cim;
	}

	static void fut(int n)
	{
		for (int i=0;i<n;i++) e.eR.play();
	}

	static int mem(int cim)
	{
		return valt.mem[valt.memtip[(cim>>14)&3]][cim&0x3FFF];
	}

	@Test
	void aritmetikaEsLogikaSzojelzoi()
	{
		// ADD A,1 on 7F: overflow into the sign, half carry
		valt.Z80_A=0x7F;
		kod(0x4000,0xC6,0x01);
		fut(1);
		assertEquals(0x80,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_S && valt.Z80_FLAG_PV && valt.Z80_FLAG_H);
		assertFalse(valt.Z80_FLAG_Z || valt.Z80_FLAG_C || valt.Z80_FLAG_N);
		assertEquals(7,e.eR.T);

		// ADC A,0 with carry on FF: zero with carry
		valt.Z80_A=0xFF; valt.Z80_FLAG_C=true;
		kod(0x4000,0xCE,0x00);
		fut(1);
		assertEquals(0,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_Z && valt.Z80_FLAG_C && valt.Z80_FLAG_H);

		// SBC A,B with carry: 10h-0Fh-1 = 0, no borrow out, half borrow
		valt.Z80_A=0x10; valt.Z80_B=0x0F; valt.Z80_FLAG_C=true;
		kod(0x4000,0x98);
		fut(1);
		assertEquals(0,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_Z && valt.Z80_FLAG_N && valt.Z80_FLAG_H);
		assertFalse(valt.Z80_FLAG_C);

		// SUB 1 from 80h overflows; CP keeps A
		valt.Z80_A=0x80;
		kod(0x4000,0xD6,0x01,0xFE,0x90);
		fut(1);
		assertEquals(0x7F,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_PV);
		fut(1);
		assertEquals(0x7F,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_C && valt.Z80_FLAG_N);

		// AND sets H and parity, XOR A gives zero with even parity, OR clears C
		valt.Z80_A=0xF3;
		kod(0x4000,0xE6,0x0F,0xAF,0xF6,0x80);
		fut(1);
		assertEquals(0x03,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_H && valt.Z80_FLAG_PV);
		fut(1);
		assertTrue(valt.Z80_FLAG_Z && valt.Z80_FLAG_PV && !valt.Z80_FLAG_H);
		valt.Z80_FLAG_C=true;
		fut(1);
		assertEquals(0x80,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_S && !valt.Z80_FLAG_C && !valt.Z80_FLAG_PV);

		// INC keeps C and flags 7F->80 as overflow; DEC flags 80->7F
		valt.Z80_B=0x7F; valt.Z80_C=0x80; valt.Z80_FLAG_C=true;
		kod(0x4000,0x04,0x0D);
		fut(1);
		assertEquals(0x80,valt.Z80_B);
		assertTrue(valt.Z80_FLAG_PV && valt.Z80_FLAG_H && valt.Z80_FLAG_C && !valt.Z80_FLAG_N);
		fut(1);
		assertEquals(0x7F,valt.Z80_C);
		assertTrue(valt.Z80_FLAG_PV && valt.Z80_FLAG_N && valt.Z80_FLAG_H);

		// DAA after BCD addition and subtraction, NEG
		valt.Z80_A=0x15;
		kod(0x4000,0xC6,0x27,0x27,0xD6,0x15,0x27,0xED,0x44);
		fut(2);
		assertEquals(0x42,valt.Z80_A);
		fut(2);
		assertEquals(0x27,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_N);
		fut(1);
		assertEquals(0xD9,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_C && valt.Z80_FLAG_N && valt.Z80_FLAG_S);

		// ADD HL,BC carries out of bit 15 and keeps Z; ADC HL,DE overflows; SBC HL,DE reaches zero
		valt.Z80_H=0xFF; valt.Z80_L=0xFF; valt.Z80_B=0; valt.Z80_C=1; valt.Z80_FLAG_Z=true;
		kod(0x4000,0x09);
		e.eR.T=0;
		fut(1);
		assertEquals(0,valt.Z80_H|valt.Z80_L);
		assertTrue(valt.Z80_FLAG_C && valt.Z80_FLAG_H && valt.Z80_FLAG_Z);
		assertEquals(11,e.eR.T);
		valt.Z80_H=0x7F; valt.Z80_L=0xFF; valt.Z80_D=0; valt.Z80_E=0; valt.Z80_FLAG_C=true;
		kod(0x4000,0xED,0x5A);
		fut(1);
		assertEquals(0x80,valt.Z80_H);
		assertTrue(valt.Z80_FLAG_PV && valt.Z80_FLAG_S && !valt.Z80_FLAG_C);
		valt.Z80_H=0x12; valt.Z80_L=0x34; valt.Z80_D=0x12; valt.Z80_E=0x33; valt.Z80_FLAG_C=true;
		kod(0x4000,0xED,0x52);
		fut(1);
		assertEquals(0,valt.Z80_H|valt.Z80_L);
		assertTrue(valt.Z80_FLAG_Z && valt.Z80_FLAG_N && !valt.Z80_FLAG_C);
	}

	@Test
	void forgatasokEsLeptetesek()
	{
		// RLCA keeps S, Z and P/V; RRA rotates through the carry
		valt.Z80_A=0x81; valt.Z80_FLAG_Z=true;
		kod(0x4000,0x07,0x1F);
		fut(1);
		assertEquals(0x03,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_C && valt.Z80_FLAG_Z);
		fut(1);
		assertEquals(0x81,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_C);

		// RL B, SRA C, SRL D, SLA E with S, Z and parity
		valt.Z80_B=0x80; valt.Z80_C=0x81; valt.Z80_D=0x01; valt.Z80_E=0x40; valt.Z80_FLAG_C=false;
		kod(0x4000,0xCB,0x10,0xCB,0x29,0xCB,0x3A,0xCB,0x23);
		fut(1);
		assertEquals(0,valt.Z80_B);
		assertTrue(valt.Z80_FLAG_C && valt.Z80_FLAG_Z && valt.Z80_FLAG_PV);
		fut(1);
		assertEquals(0xC0,valt.Z80_C);
		assertTrue(valt.Z80_FLAG_C && valt.Z80_FLAG_S);
		fut(1);
		assertEquals(0,valt.Z80_D);
		assertTrue(valt.Z80_FLAG_C && valt.Z80_FLAG_Z);
		fut(1);
		assertEquals(0x80,valt.Z80_E);
		assertFalse(valt.Z80_FLAG_C || valt.Z80_FLAG_PV);

		// RR (HL) in 15 T-states, RLD and RRD move nibbles between A and (HL)
		valt.Z80_H=0x50; valt.Z80_L=0; valt.Z80_FLAG_C=true;
		kod(0x5000,0x01);
		kod(0x4000,0xCB,0x1E);
		e.eR.T=0;
		fut(1);
		assertEquals(0x80,mem(0x5000));
		assertTrue(valt.Z80_FLAG_C);
		assertEquals(15,e.eR.T);
		valt.Z80_A=0x12;
		kod(0x5000,0x34);
		kod(0x4000,0xED,0x6F,0xED,0x67);
		fut(1);
		assertEquals(0x13,valt.Z80_A);
		assertEquals(0x42,mem(0x5000));
		fut(1);
		assertEquals(0x12,valt.Z80_A);
		assertEquals(0x34,mem(0x5000));
	}

	@Test
	void bitSetRes()
	{
		valt.Z80_A=0x80; valt.Z80_B=0xFF; valt.Z80_H=0x50; valt.Z80_L=0;
		kod(0x5000,0x00);
		kod(0x4000,0xCB,0x7F,0xCB,0x47,0xCB,0xDE,0xCB,0x80,0xCB,0x5E);
		fut(1);
		assertFalse(valt.Z80_FLAG_Z);
		assertTrue(valt.Z80_FLAG_S && valt.Z80_FLAG_H && !valt.Z80_FLAG_N);
		fut(1);
		assertTrue(valt.Z80_FLAG_Z);
		fut(1);
		assertEquals(0x08,mem(0x5000));
		fut(1);
		assertEquals(0xFE,valt.Z80_B);
		e.eR.T=0;
		fut(1);
		assertFalse(valt.Z80_FLAG_Z);
		assertEquals(12,e.eR.T);
	}

	@Test
	void indexeltCimzes()
	{
		// LD IX,5000h; LD (IX+5),77h; LD A,(IX+5); INC (IX+5); LD IY,5010h; ADD A,(IY-11); SET 0,(IX+5); BIT 0,(IY-11)
		kod(0x4000,0xDD,0x21,0x00,0x50, 0xDD,0x36,0x05,0x77, 0xDD,0x7E,0x05, 0xDD,0x34,0x05,
			0xFD,0x21,0x10,0x50, 0xFD,0x86,0xF5, 0xDD,0xCB,0x05,0xC6, 0xFD,0xCB,0xF5,0x46);
		e.eR.T=0;
		fut(1);
		assertEquals(0x5000,valt.Z80_IX);
		assertEquals(14,e.eR.T);
		fut(1);
		assertEquals(0x77,mem(0x5005));
		assertEquals(14+19,e.eR.T);
		fut(1);
		assertEquals(0x77,valt.Z80_A);
		assertEquals(14+19+19,e.eR.T);
		fut(1);
		assertEquals(0x78,mem(0x5005));
		assertEquals(14+19+19+23,e.eR.T);
		fut(2);
		assertEquals(0x77+0x78,valt.Z80_A);
		fut(1);
		assertEquals(0x79,mem(0x5005));
		fut(1);
		assertFalse(valt.Z80_FLAG_Z);
		assertEquals(0x401D,valt.Z80_PC);

		// PUSH IX; POP IY; PUSH IX; LD IX,6000h; EX (SP),IX; JP (IY)
		valt.Z80_IX=0x1234; valt.Z80_H=0x55;
		kod(0x4000,0xDD,0xE5,0xFD,0xE1,0xDD,0xE5,0xDD,0x21,0x00,0x60,0xDD,0xE3,0xFD,0xE9);
		fut(2);
		assertEquals(0x1234,valt.Z80_IY);
		assertEquals(0x8000,valt.Z80_SP);
		fut(3);
		assertEquals(0x1234,valt.Z80_IX);
		assertEquals(0x7FFE,valt.Z80_SP);
		assertEquals(0x6000,mem(0x7FFE)|(mem(0x7FFF)<<8));
		fut(1);
		assertEquals(0x1234,valt.Z80_PC);
		assertEquals(0x55,valt.Z80_H);
	}

	@Test
	void blokkMozgatasEsKereses()
	{
		// LDIR copies 3 bytes, each repeat is one play() of 21 T-states, the last one 16
		kod(0x5000,0x11,0x22,0x33);
		valt.Z80_H=0x50; valt.Z80_L=0; valt.Z80_D=0x60; valt.Z80_E=0; valt.Z80_B=0; valt.Z80_C=3;
		kod(0x4000,0xED,0xB0);
		e.eR.T=0;
		fut(3);
		assertEquals(21+21+16,e.eR.T);
		assertEquals(0x4002,valt.Z80_PC);
		assertEquals(0x33,mem(0x6002));
		assertEquals(0x6003,(valt.Z80_D<<8)|valt.Z80_E);
		assertFalse(valt.Z80_FLAG_PV);

		// LDDR goes down
		valt.Z80_H=0x50; valt.Z80_L=2; valt.Z80_D=0x70; valt.Z80_E=2; valt.Z80_B=0; valt.Z80_C=3;
		kod(0x4000,0xED,0xB8);
		fut(3);
		assertEquals(0x11,mem(0x7000));
		assertEquals(0x4FFF,(valt.Z80_H<<8)|valt.Z80_L);

		// CPIR stops on the match with BC left, CPDR runs BC out
		valt.Z80_A=0x22; valt.Z80_H=0x50; valt.Z80_L=0; valt.Z80_B=0; valt.Z80_C=10;
		kod(0x4000,0xED,0xB1);
		fut(2);
		assertTrue(valt.Z80_FLAG_Z && valt.Z80_FLAG_PV && valt.Z80_FLAG_N);
		assertEquals(0x5002,(valt.Z80_H<<8)|valt.Z80_L);
		assertEquals(8,valt.Z80_C);
		assertEquals(0x4002,valt.Z80_PC);
		valt.Z80_A=0x99; valt.Z80_H=0x50; valt.Z80_L=2; valt.Z80_B=0; valt.Z80_C=2;
		kod(0x4000,0xED,0xB9);
		fut(2);
		assertFalse(valt.Z80_FLAG_Z || valt.Z80_FLAG_PV);
		assertEquals(0x4002,valt.Z80_PC);
	}

	@Test
	void ugrasokHivasokVerem()
	{
		// JR NZ taken 12, not taken 7; DJNZ counts B down
		valt.Z80_FLAG_Z=false;
		kod(0x4000,0x20,0x02);
		e.eR.T=0;
		fut(1);
		assertEquals(0x4004,valt.Z80_PC);
		assertEquals(12,e.eR.T);
		valt.Z80_FLAG_Z=true;
		kod(0x4000,0x20,0x02);
		fut(1);
		assertEquals(0x4002,valt.Z80_PC);
		valt.Z80_B=3;
		kod(0x4000,0x10,0xFE);
		fut(3);
		assertEquals(0,valt.Z80_B);
		assertEquals(0x4002,valt.Z80_PC);

		// CALL pushes the return address, RET NC returns, RET C does not, RST 38h, JP PE
		kod(0x4100,0xD0);
		kod(0x4000,0xCD,0x00,0x41,0xD8,0xFF);
		valt.Z80_FLAG_C=false;
		e.eR.T=0;
		fut(1);
		assertEquals(0x4100,valt.Z80_PC);
		assertEquals(0x7FFE,valt.Z80_SP);
		assertEquals(0x4003,mem(0x7FFE)|(mem(0x7FFF)<<8));
		assertEquals(0x4000,valt.verem[0x7FFE]);
		assertEquals(0x4000,valt.verem[0x7FFF]);
		assertEquals(17,e.eR.T);
		fut(1);
		assertEquals(0x4003,valt.Z80_PC);
		assertEquals(0x8000,valt.Z80_SP);
		fut(1);
		assertEquals(0x4004,valt.Z80_PC);
		fut(1);
		assertEquals(0x0038,valt.Z80_PC);
		assertEquals(0x4005,mem(0x7FFE)|(mem(0x7FFF)<<8));
		valt.Z80_FLAG_PV=true;
		kod(0x4000,0xEA,0x34,0x12);
		fut(1);
		assertEquals(0x1234,valt.Z80_PC);

		// PUSH AF packs every flag bit, POP BC sees it, POP AF unpacks
		valt.Z80_SP=0x8000; valt.Z80_A=0x5A;
		valt.Z80_FLAG_S=true; valt.Z80_FLAG_Z=false; valt.Z80_FLAG_5=true; valt.Z80_FLAG_H=false;
		valt.Z80_FLAG_3=true; valt.Z80_FLAG_PV=false; valt.Z80_FLAG_N=true; valt.Z80_FLAG_C=false;
		kod(0x4000,0xF5,0xC1,0x01,0xFF,0x00,0xC5,0xF1);
		fut(2);
		assertEquals(0x5A,valt.Z80_B);
		assertEquals(0xAA,valt.Z80_C);
		fut(3);
		assertEquals(0,valt.Z80_A);
		assertTrue(valt.Z80_FLAG_S && valt.Z80_FLAG_Z && valt.Z80_FLAG_5 && valt.Z80_FLAG_H
			&& valt.Z80_FLAG_3 && valt.Z80_FLAG_PV && valt.Z80_FLAG_N && valt.Z80_FLAG_C);
	}

	@Test
	void cserek()
	{
		valt.Z80_A=1; valt.Z80_A2=2; valt.Z80_FLAG_C=true; valt.Z80_FLAG_C2=false; valt.Z80_FLAG_Z2=true;
		valt.Z80_B=3; valt.Z80_B2=4; valt.Z80_E=5; valt.Z80_E2=6; valt.Z80_L=7; valt.Z80_L2=8;
		valt.Z80_D=9; valt.Z80_H=10;
		kod(0x4000,0x08,0xD9,0xEB);
		fut(1);
		assertEquals(2,valt.Z80_A);
		assertEquals(1,valt.Z80_A2);
		assertTrue(!valt.Z80_FLAG_C && valt.Z80_FLAG_C2 && valt.Z80_FLAG_Z && !valt.Z80_FLAG_Z2);
		fut(1);
		assertEquals(4,valt.Z80_B);
		assertEquals(6,valt.Z80_E);
		assertEquals(8,valt.Z80_L);
		assertEquals(7,valt.Z80_L2);
		valt.Z80_D=9; valt.Z80_H=10;
		fut(1);
		assertEquals(10,valt.Z80_D);
		assertEquals(9,valt.Z80_H);
	}

	@Test
	void lapozasIrhatoOlvashatoLapok()
	{
		// OUT (2),A with 10h maps page 0 into slot 0; the ROM page 6 ignores writes
		valt.mem[0][0x100]=0x42;
		valt.Z80_A=0x10;
		kod(0x4000,0xD3,0x02,0x3A,0x00,0x01,0x32,0x00,0xC0);
		fut(2);
		assertEquals(0,valt.memtip[0]);
		assertEquals(0x42,valt.Z80_A);
		valt.memtip[3]=6;
		int rom=valt.mem[6][0];
		fut(1);
		assertEquals(rom,valt.mem[6][0]);

		// The 32K machine has no pages 2 and 3: they read FFh and drop writes
		valt.geptipus=1;
		e.v.initMachine();
		valt.Z80_SP=0x8000;
		valt.memtip[2]=2;
		valt.Z80_A=0x55;
		kod(0x4000,0x32,0x00,0x80,0x3A,0x01,0x80);
		fut(2);
		assertEquals(0,valt.mem[2][0]);
		assertEquals(0xFF,valt.Z80_A);
		valt.geptipus=2;
	}

	@Test
	void portokKiBe()
	{
		// OUT (3),A picks keyboard row 5; IN A,(58h) reads it; IN r,(C) sets flags; OUT (C),r
		e.v.TVCkeyboardDOWN(10);
		valt.Z80_A=5; valt.Z80_C=0x06; valt.Z80_B=0x01;
		kod(0x4000,0xD3,0x03,0xDB,0x58,0xED,0x41,0x0E,0x59,0xED,0x50);
		fut(2);
		assertEquals(0xEF,valt.Z80_A);
		fut(1);
		assertEquals(4,valt.videomode);
		assertEquals(1,valt.portOut[6]);
		fut(2);
		assertEquals(0xFF,valt.Z80_D);
		assertTrue(valt.Z80_FLAG_S && valt.Z80_FLAG_PV && !valt.Z80_FLAG_N);
	}

	@Test
	void haltEsMegszakitasIm1Im2()
	{
		// IM 1; EI; HALT with the interrupt pending: none right after EI, HALT waits 4 T-states a call
		valt.portIn[0x59]&=~0x10;
		kod(0x4000,0xED,0x56,0xFB,0x76,0x00);
		fut(2);
		assertEquals(0x4003,valt.Z80_PC);
		assertTrue(valt.IFF1);
		fut(1);
		assertEquals(0x0038,valt.Z80_PC);
		assertEquals(0,valt.HALT);
		assertFalse(valt.IFF1 || valt.IFF2);
		assertEquals(0x4004,mem(0x7FFE)|(mem(0x7FFF)<<8));
		assertEquals(0x4004,valt.verem[0x7FFE]);

		// HALT with the interrupt off: 4 T-states a call; OUT (7) acknowledges
		valt.portIn[0x59]|=0x10;
		valt.Z80_SP=0x8000;
		kod(0x4000,0xFB,0x76);
		fut(2);
		assertEquals(1,valt.HALT);
		e.eR.T=0;
		fut(3);
		assertEquals(12,e.eR.T);
		assertEquals(0x4002,valt.Z80_PC);
		valt.portIn[0x59]&=~0x10;
		fut(1);
		assertEquals(0x0038,valt.Z80_PC);
		e.v.portOut(7,0);
		assertEquals(0x10,valt.portIn[0x59]&0x10);

		// IM 2 jumps through the word at (I<<8)|FFh
		valt.Z80_SP=0x8000;
		valt.portIn[0x59]&=~0x10;
		kod(0x50FF,0x34,0x12);
		valt.Z80_A=0x50;
		kod(0x4000,0xED,0x47,0xED,0x5E,0xFB,0x00);
		fut(3);
		assertEquals(0x4005,valt.Z80_PC);
		e.eR.T=0;
		fut(1);
		assertEquals(0x1234,valt.Z80_PC);
		assertEquals(4+19,e.eR.T);
		assertEquals(0x4006,mem(0x7FFE)|(mem(0x7FFF)<<8));
	}

	@Test
	@Timeout(value=10,threadMode=Timeout.ThreadMode.SEPARATE_THREAD)
	void ismeretlenUtasitasMegallitja()
	{
		// ED 77 is outside the documented set: emu.play stops the run within the frame
		kod(0x4000,0x00,0xED,0x77,0x00);
		e.play();
		assertEquals(1,valt.error);
		assertEquals(0,valt.futtat);
		assertTrue(e.eR.T<valt.sebes);
		valt.error=0;
		kod(0x4000,0xDD,0x00);
		fut(1);
		assertEquals(1,valt.error);
		valt.error=0;
	}

	@Test
	void egyKockaSebesTaktus()
	{
		// NOPs, then JP back: one emu.play frame runs until T reaches sebes
		kod(0x4000,0x00,0x00,0xC3,0x00,0x40);
		valt.sebes=1000;
		int r=valt.Z80_R;
		e.play();
		assertTrue(e.eR.T>=1000 && e.eR.T<1010);
		assertTrue(valt.Z80_R>r);
		valt.sebes=62500;
		e.play();
		assertTrue(e.eR.T>=62500 && e.eR.T<62510);
	}

	@Test
	void egyszeruKepalkotasMindenModban()
	{
		// keptip 1: a byte written into the video page (slot 2) is drawn at once
		e.v.portOut(0x60,0x00);
		e.v.portOut(0x61,0x01);
		e.v.portOut(0x63,0x10);
		valt.Z80_A=0x80;
		kod(0x4000,0x32,0xC1,0x80);
		fut(1);
		assertEquals(valt.szin[0][1].getRGB(),valt.sTVC2.getRGB(8,3));
		assertEquals(valt.szin[0][0].getRGB(),valt.sTVC2.getRGB(9,3));

		e.v.portOut(6,1);
		valt.Z80_A=0x88;
		kod(0x4000,0x32,0xC2,0x80);
		fut(1);
		assertEquals(valt.szin[0][4].getRGB(),valt.sTVC2.getRGB(17,3));
		assertEquals(valt.szin[0][0].getRGB(),valt.sTVC2.getRGB(18,3));

		e.v.portOut(6,2);
		valt.Z80_A=0x12;
		kod(0x4000,0x32,0xC3,0x80);
		fut(1);
		assertEquals(valt.szin[0][1].getRGB(),valt.sTVC2.getRGB(27,3));
		assertEquals(valt.szin[0][4].getRGB(),valt.sTVC2.getRGB(28,3));
	}

	@Test
	void raszteresKepalkotas()
	{
		// keptip 2: lines are drawn as the frame's T-states pass them
		valt.keptip=2;
		valt.raszterN=1;
		e.v.portOut(0x61,0x55);
		for (int i=0;i<16384;i++) valt.mem[4][i]=0xFF;
		kod(0x4000,0x18,0xFE);
		valt.sTVC.setColor(java.awt.Color.black);
		valt.sTVC.fillRect(0,0,512,240);
		while (e.eR.T<31250) e.eR.play();
		assertEquals(0xFFFFFF,valt.sTVC2.getRGB(0,100)&0xFFFFFF);
		assertEquals(0,valt.sTVC2.getRGB(0,200)&0xFFFFFF);
		e.play();
		assertEquals(0xFFFFFF,valt.sTVC2.getRGB(511,239)&0xFFFFFF);

		// raszterN 2: only the lines of this frame's parity
		valt.raszterN=2;
		valt.sTVC.setColor(java.awt.Color.black);
		valt.sTVC.fillRect(0,0,512,240);
		e.play();
		int paros=valt.kepek&1;
		assertEquals(0xFFFFFF,valt.sTVC2.getRGB(0,10+paros)&0xFFFFFF);
		assertEquals(0,valt.sTVC2.getRGB(0,11-paros)&0xFFFFFF);
		valt.keptip=1;
	}

	@Test
	@Timeout(value=10,threadMode=Timeout.ThreadMode.SEPARATE_THREAD)
	void torespontMegallitEsFolytathato()
	{
		// D9EF: the frame stops with PC there; resuming runs on to the HALT
		valt.tores[0]=1;
		kod(0xD9EF,0x00,0x76);
		kod(0x4000,0xC3,0xEF,0xD9);
		e.play();
		assertEquals(0,valt.futtat);
		assertEquals(0xD9EF,valt.torespont);
		assertEquals(0xD9EF,valt.Z80_PC);
		assertTrue(e.eR.T<100);
		valt.futtat=1;
		e.play();
		assertEquals(1,valt.futtat);
		assertEquals(0xD9F1,valt.Z80_PC);

		// the EI breakpoint stops after an EI
		valt.tores[0]=0;
		valt.tores[2]=1;
		valt.HALT=0;
		kod(0x4000,0x00,0xFB,0x00);
		e.play();
		assertEquals(0,valt.futtat);
		assertEquals(0x4002,valt.torespont);
	}

	@Test
	void disassemblerAndSbcBit()
	{
		kod(0x4000,0xE6,0x0F,0xDE,0x01,0xCB,0x46);
		emu_debug d=e.eD;
		d.programCounter=0x4000;
		String sorok="";
		for (int i=0;i<3;i++)
		{
			d.opcode=d.getmem(d.programCounter);
			d.programCounter++;
			d.ertelmez();
			sorok+=d.mnemonic+";";
		}
		assertEquals("AND n;SBC A,n;BIT 0,(HL);",sorok);
		assertEquals(0x4006,d.programCounter);
	}
}
