import java.applet.Applet;

/**
 * The TVC's Z80 processor. Each play() runs one instruction on the machine held in valt's static
 * fields and adds its T-states to T; emu.play zeroes T and calls play() until T reaches
 * valt.sebes. After the instruction come the frame interrupt, the raster line counter and the
 * breakpoints.
 */
class emu_run extends Applet
{
	int T;
	valt v = new valt();

	/**
	 * 0 while HL is used, 1 after a DD prefix (IX), 2 after an FD prefix (IY).
	 */
	int xy;
	/**
	 * Address of the memory operand that register index 6 stands for: (HL) or (IX+d).
	 */
	int cim;
	/**
	 * Address of the instruction being run; every push records it in valt.verem.
	 */
	int utasitasPC;
	/**
	 * The instruction just run was EI, so no interrupt is taken after it.
	 */
	boolean volt_ei;

	public void init()
	{
		T=0;
		volt_ei=false;
	}

	/**
	 * One instruction, or 4 T-states while halted; then the frame interrupt while port 0x59 bit 4
	 * is low, the raster lines that the T-states spent have finished, and the breakpoints.
	 */
	public void play()
	{
		int kezdoT=T;
		utasitasPC=valt.Z80_PC;
		volt_ei=false;
		if (valt.HALT==1) { rno(); T+=4; } else vegrehajt();

		if ((valt.portIn[0x59]&0x10)==0 && valt.IFF1 && !volt_ei) megszakitas();
		if (valt.keptip==2) raszter(T-kezdoT);

		int pc=valt.Z80_PC;
		if ((valt.tores[0]==1 && pc==0xD9EF) || (valt.tores[1]==1 && pc==0xCD18) || (valt.tores[2]==1 && volt_ei)
			|| (valt.tores[3]==1 && pc==0xECAC) || (valt.tores[4]==1 && pc==0xE951) || (valt.tores[5]==1 && pc==0xE982))
		{
			valt.futtat=0;
			valt.torespont=pc;
		}
	}

	/**
	 * Leaves HALT, pushes PC and jumps to 0x0038 in IM 0 and IM 1 (the bus reads 0xFF, RST 38H),
	 * or through the word at (I<<8)|0xFF in IM 2.
	 */
	public void megszakitas()
	{
		valt.HALT=0;
		valt.IFF1=false;
		valt.IFF2=false;
		rno();
		utasitasPC=valt.Z80_PC;
		push(valt.Z80_PC);
		if (valt.interruptMode==2)
		{
			valt.Z80_PC=olvas16((valt.Z80_I<<8)|0xFF);
			T+=19;
		}
		else
		{
			valt.Z80_PC=0x0038;
			T+=13;
		}
	}

	/**
	 * Raster rendering: a line lasts sebes/kepsorok T-states; when it ends it is drawn if it is
	 * one of the 240 lines of the picture. With raszterN 2 only the lines whose parity matches the
	 * frame counter are drawn.
	 */
	public void raszter(int t)
	{
		int sor=valt.sebes/Math.max(valt.kepsorok,1);
		if (sor<1) sor=1;
		valt.raszterx+=t;
		while (valt.raszterx>=sor)
		{
			valt.raszterx-=sor;
			if (valt.raszter<240 && (valt.raszterN!=2 || (valt.raszter&1)==(valt.kepek&1))) v.kepalkotas();
			valt.raszter++;
		}
	}

//////////////////////////////////////////////////////////////////////////////////////////
////////////////////////  MEMÓRIA ÉS VEREM  ////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * The top two address bits pick the slot, memtip the page, the low 14 bits the byte. A page
	 * that cannot be read gives 0xFF.
	 */
	public int olvas(int c)
	{
		int lap=valt.memtip[(c>>14)&3];
		if (!valt.Rram[lap]) return 0xFF;
		return valt.mem[lap][c&0x3FFF]&0xFF;
	}

	/**
	 * A write to a read-only page is dropped. With simple rendering (keptip 1) a byte written into
	 * the video page is drawn at once.
	 */
	public void beir(int c,int b)
	{
		int lap=valt.memtip[(c>>14)&3];
		if (!valt.Wram[lap]) return;
		b&=0xFF;
		valt.mem[lap][c&0x3FFF]=b;
		if (lap==4 && valt.keptip==1)
		{
			valt.Y=(c&0x3FFF)>>6;
			valt.X=(c&63)<<3;
			switch (valt.videomode)
			{
				case 2: v.graphics2(b); break;
				case 4: v.graphics4(b); break;
				case 16: v.graphics16(b); break;
				default: break;
			}
		}
	}

	public int olvas16(int c)
	{
		return olvas(c)|(olvas((c+1)&0xFFFF)<<8);
	}

	public void beir16(int c,int w)
	{
		beir(c,w);
		beir((c+1)&0xFFFF,w>>8);
	}

	/**
	 * The byte at PC; PC moves on.
	 */
	public int kov()
	{
		int b=olvas(valt.Z80_PC);
		valt.Z80_PC=(valt.Z80_PC+1)&0xFFFF;
		return b;
	}

	public int kov16()
	{
		int b=kov();
		return b|(kov()<<8);
	}

	/**
	 * An opcode fetch: R counts it in its low 7 bits and keeps bit 7.
	 */
	public int m1()
	{
		rno();
		return kov();
	}

	public void rno()
	{
		valt.Z80_R=(valt.Z80_R&0x80)|((valt.Z80_R+1)&0x7F);
	}

	/**
	 * High byte first; both stack bytes get the pushing instruction's address in verem.
	 */
	public void push(int w)
	{
		valt.Z80_SP=(valt.Z80_SP-1)&0xFFFF;
		beir(valt.Z80_SP,w>>8);
		if (valt.Z80_SP<65535) valt.verem[valt.Z80_SP]=utasitasPC;
		valt.Z80_SP=(valt.Z80_SP-1)&0xFFFF;
		beir(valt.Z80_SP,w);
		if (valt.Z80_SP<65535) valt.verem[valt.Z80_SP]=utasitasPC;
	}

	public int pop()
	{
		int w=olvas16(valt.Z80_SP);
		valt.Z80_SP=(valt.Z80_SP+2)&0xFFFF;
		return w;
	}

	/**
	 * An opcode outside the documented set.
	 */
	public void hiba()
	{
		valt.error=1;
		T+=4;
	}

//////////////////////////////////////////////////////////////////////////////////////////
////////////////////////  REGISZTEREK, SZÓJELZŐK  ////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Register index of the opcode: B, C, D, E, H, L, the memory operand at cim, A.
	 */
	public int reg(int r)
	{
		switch (r)
		{
			case 0: return valt.Z80_B;
			case 1: return valt.Z80_C;
			case 2: return valt.Z80_D;
			case 3: return valt.Z80_E;
			case 4: return valt.Z80_H;
			case 5: return valt.Z80_L;
			case 6: return olvas(cim);
			default: return valt.Z80_A;
		}
	}

	public void setreg(int r,int b)
	{
		b&=0xFF;
		switch (r)
		{
			case 0: valt.Z80_B=b; break;
			case 1: valt.Z80_C=b; break;
			case 2: valt.Z80_D=b; break;
			case 3: valt.Z80_E=b; break;
			case 4: valt.Z80_H=b; break;
			case 5: valt.Z80_L=b; break;
			case 6: beir(cim,b); break;
			default: valt.Z80_A=b; break;
		}
	}

	/**
	 * HL, or IX or IY after a prefix.
	 */
	public int hl()
	{
		switch (xy)
		{
			case 1: return valt.Z80_IX;
			case 2: return valt.Z80_IY;
			default: return (valt.Z80_H<<8)|valt.Z80_L;
		}
	}

	public void sethl(int w)
	{
		w&=0xFFFF;
		switch (xy)
		{
			case 1: valt.Z80_IX=w; break;
			case 2: valt.Z80_IY=w; break;
			default: valt.Z80_H=w>>8; valt.Z80_L=w&0xFF; break;
		}
	}

	/**
	 * The memory operand: (HL), or (IX+d) / (IY+d) with the signed d read from the code, which
	 * costs 8 more T-states.
	 */
	public int hlcim()
	{
		if (xy==0) return hl();
		T+=8;
		return (hl()+(byte)kov())&0xFFFF;
	}

	/**
	 * Register pairs BC, DE, HL (IX, IY), SP; with af set the last is AF, as PUSH and POP use it.
	 */
	public int rp(int p,boolean af)
	{
		switch (p)
		{
			case 0: return (valt.Z80_B<<8)|valt.Z80_C;
			case 1: return (valt.Z80_D<<8)|valt.Z80_E;
			case 2: return hl();
			default: return af ? (valt.Z80_A<<8)|getF() : valt.Z80_SP;
		}
	}

	public void setrp(int p,int w,boolean af)
	{
		w&=0xFFFF;
		switch (p)
		{
			case 0: valt.Z80_B=w>>8; valt.Z80_C=w&0xFF; break;
			case 1: valt.Z80_D=w>>8; valt.Z80_E=w&0xFF; break;
			case 2: sethl(w); break;
			default: if (af) { valt.Z80_A=w>>8; setF(w); } else valt.Z80_SP=w; break;
		}
	}

	/**
	 * F packed from the flags: S Z 5 H 3 P/V N C from bit 7 down.
	 */
	public int getF()
	{
		int f=0;
		if (valt.Z80_FLAG_S) f|=0x80;
		if (valt.Z80_FLAG_Z) f|=0x40;
		if (valt.Z80_FLAG_5) f|=0x20;
		if (valt.Z80_FLAG_H) f|=0x10;
		if (valt.Z80_FLAG_3) f|=0x08;
		if (valt.Z80_FLAG_PV) f|=0x04;
		if (valt.Z80_FLAG_N) f|=0x02;
		if (valt.Z80_FLAG_C) f|=0x01;
		return f;
	}

	public void setF(int f)
	{
		valt.Z80_FLAG_S=(f&0x80)!=0;
		valt.Z80_FLAG_Z=(f&0x40)!=0;
		valt.Z80_FLAG_5=(f&0x20)!=0;
		valt.Z80_FLAG_H=(f&0x10)!=0;
		valt.Z80_FLAG_3=(f&0x08)!=0;
		valt.Z80_FLAG_PV=(f&0x04)!=0;
		valt.Z80_FLAG_N=(f&0x02)!=0;
		valt.Z80_FLAG_C=(f&0x01)!=0;
	}

	public void szflag(int b)
	{
		valt.Z80_FLAG_S=(b&0x80)!=0;
		valt.Z80_FLAG_Z=(b&0xFF)==0;
	}

	/**
	 * True for an even number of set bits.
	 */
	public boolean paritas(int b)
	{
		return (Integer.bitCount(b&0xFF)&1)==0;
	}

	/**
	 * Conditions NZ, Z, NC, C, PO, PE, P, M.
	 */
	public boolean feltetel(int cc)
	{
		switch (cc)
		{
			case 0: return !valt.Z80_FLAG_Z;
			case 1: return valt.Z80_FLAG_Z;
			case 2: return !valt.Z80_FLAG_C;
			case 3: return valt.Z80_FLAG_C;
			case 4: return !valt.Z80_FLAG_PV;
			case 5: return valt.Z80_FLAG_PV;
			case 6: return !valt.Z80_FLAG_S;
			default: return valt.Z80_FLAG_S;
		}
	}

//////////////////////////////////////////////////////////////////////////////////////////
////////////////////////  MŰVELETEK  /////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * ADD, ADC, SUB, SBC, AND, XOR, OR, CP on A; CP keeps A.
	 */
	public void alu(int muvelet,int b)
	{
		int a=valt.Z80_A;
		int c=valt.Z80_FLAG_C ? 1 : 0;
		int e;
		switch (muvelet)
		{
			case 0: c=0;
			case 1:
				e=a+b+c;
				valt.Z80_FLAG_H=((a&15)+(b&15)+c)>15;
				valt.Z80_FLAG_PV=((a^~b)&(a^e)&0x80)!=0;
				valt.Z80_FLAG_N=false;
				valt.Z80_FLAG_C=e>255;
				break;
			case 2: case 7: c=0;
			case 3:
				e=a-b-c;
				valt.Z80_FLAG_H=((a&15)-(b&15)-c)<0;
				valt.Z80_FLAG_PV=((a^b)&(a^e)&0x80)!=0;
				valt.Z80_FLAG_N=true;
				valt.Z80_FLAG_C=e<0;
				break;
			default:
				if (muvelet==4) e=a&b; else if (muvelet==5) e=a^b; else e=a|b;
				valt.Z80_FLAG_H=muvelet==4;
				valt.Z80_FLAG_PV=paritas(e);
				valt.Z80_FLAG_N=false;
				valt.Z80_FLAG_C=false;
				break;
		}
		szflag(e);
		if (muvelet!=7) valt.Z80_A=e&0xFF;
	}

	public int inc8(int b)
	{
		int e=(b+1)&0xFF;
		valt.Z80_FLAG_H=(b&15)==15;
		valt.Z80_FLAG_PV=b==0x7F;
		valt.Z80_FLAG_N=false;
		szflag(e);
		return e;
	}

	public int dec8(int b)
	{
		int e=(b-1)&0xFF;
		valt.Z80_FLAG_H=(b&15)==0;
		valt.Z80_FLAG_PV=b==0x80;
		valt.Z80_FLAG_N=true;
		szflag(e);
		return e;
	}

	/**
	 * ADD HL,rr: half carry from bit 11, carry from bit 15; S, Z and P/V stay.
	 */
	public int add16(int a,int b)
	{
		valt.Z80_FLAG_H=((a&0xFFF)+(b&0xFFF))>0xFFF;
		valt.Z80_FLAG_N=false;
		valt.Z80_FLAG_C=(a+b)>0xFFFF;
		return (a+b)&0xFFFF;
	}

	/**
	 * ADC HL,rr and SBC HL,rr with every flag but 5 and 3.
	 */
	public void adcsbc16(boolean kivon,int b)
	{
		int a=hl();
		int c=valt.Z80_FLAG_C ? 1 : 0;
		int e;
		if (kivon)
		{
			e=a-b-c;
			valt.Z80_FLAG_H=((a&0xFFF)-(b&0xFFF)-c)<0;
			valt.Z80_FLAG_PV=((a^b)&(a^e)&0x8000)!=0;
			valt.Z80_FLAG_C=e<0;
		}
		else
		{
			e=a+b+c;
			valt.Z80_FLAG_H=((a&0xFFF)+(b&0xFFF)+c)>0xFFF;
			valt.Z80_FLAG_PV=((a^~b)&(a^e)&0x8000)!=0;
			valt.Z80_FLAG_C=e>0xFFFF;
		}
		e&=0xFFFF;
		valt.Z80_FLAG_N=kivon;
		valt.Z80_FLAG_S=(e&0x8000)!=0;
		valt.Z80_FLAG_Z=e==0;
		sethl(e);
	}

	/**
	 * RLC, RRC, RL, RR, SLA, SRA, (6 is not documented), SRL.
	 */
	public int forgat(int muvelet,int b)
	{
		int e;
		boolean c=valt.Z80_FLAG_C;
		switch (muvelet)
		{
			case 0: e=(b<<1)|(b>>7); break;
			case 1: e=(b>>1)|(b<<7); break;
			case 2: e=(b<<1)|(c ? 1 : 0); break;
			case 3: e=(b>>1)|(c ? 0x80 : 0); break;
			case 4: e=b<<1; break;
			case 5: e=(b>>1)|(b&0x80); break;
			default: e=b>>1; break;
		}
		if ((muvelet&1)==0) valt.Z80_FLAG_C=(b&0x80)!=0; else valt.Z80_FLAG_C=(b&1)!=0;
		e&=0xFF;
		szflag(e);
		valt.Z80_FLAG_H=false;
		valt.Z80_FLAG_PV=paritas(e);
		valt.Z80_FLAG_N=false;
		return e;
	}

	public void bit(int n,int b)
	{
		boolean nulla=(b&(1<<n))==0;
		valt.Z80_FLAG_Z=nulla;
		valt.Z80_FLAG_PV=nulla;
		valt.Z80_FLAG_S=n==7 && !nulla;
		valt.Z80_FLAG_H=true;
		valt.Z80_FLAG_N=false;
	}

	public void daa()
	{
		int a=valt.Z80_A;
		int k=0;
		boolean c=valt.Z80_FLAG_C;
		if (valt.Z80_FLAG_H || (a&15)>9) k=6;
		if (c || a>0x99) { k|=0x60; c=true; }
		if (valt.Z80_FLAG_N)
		{
			valt.Z80_FLAG_H=valt.Z80_FLAG_H && (a&15)<6;
			a-=k;
		}
		else
		{
			valt.Z80_FLAG_H=(a&15)>9;
			a+=k;
		}
		a&=0xFF;
		valt.Z80_FLAG_C=c;
		valt.Z80_FLAG_PV=paritas(a);
		szflag(a);
		valt.Z80_A=a;
	}

//////////////////////////////////////////////////////////////////////////////////////////
////////////////////////  UTASÍTÁSOK  ////////////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Fetches and runs one instruction with its prefixes. After DD or FD only the documented
	 * IX/IY forms run; any other opcode is an error.
	 */
	public void vegrehajt()
	{
		xy=0;
		int op=m1();
		if (op==0xDD || op==0xFD)
		{
			xy=(op==0xDD) ? 1 : 2;
			op=m1();
			T+=4;
			if (op==0xCB) { indexcb(); return; }
			if (!ixjo(op)) { hiba(); return; }
		}
		if (op==0xCB) { cb(); return; }
		if (op==0xED) { ed(); return; }
		alap(op);
	}

	/**
	 * The opcodes that have a documented IX/IY form.
	 */
	public boolean ixjo(int op)
	{
		if (op>=0x40 && op<0x80) return op!=0x76 && ((op&7)==6 || (op&0x38)==0x30);
		if (op>=0x80 && op<0xC0) return (op&7)==6;
		switch (op)
		{
			case 0x09: case 0x19: case 0x29: case 0x39:
			case 0x21: case 0x22: case 0x23: case 0x2A: case 0x2B:
			case 0x34: case 0x35: case 0x36:
			case 0xE1: case 0xE3: case 0xE5: case 0xE9: case 0xF9:
				return true;
			default:
				return false;
		}
	}

	/**
	 * The unprefixed opcodes, split as x (bits 7-6), y (bits 5-3) and z (bits 2-0).
	 */
	public void alap(int op)
	{
		int x=op>>6, y=(op>>3)&7, z=op&7, p=y>>1;
		boolean q=(y&1)==1;
		int w;

		if (x==1)
		{
			if (op==0x76) { valt.HALT=1; T+=4; return; }
			if (y==6 || z==6) { cim=hlcim(); T+=3; }
			setreg(y,reg(z));
			T+=4;
			return;
		}
		if (x==2)
		{
			if (z==6) { cim=hlcim(); T+=3; }
			alu(y,reg(z));
			T+=4;
			return;
		}
		if (x==0)
		{
			switch (z)
			{
				case 0:
					if (y==0) { T+=4; }
					else if (y==1)
					{
						w=valt.Z80_A; valt.Z80_A=valt.Z80_A2; valt.Z80_A2=w;
						boolean f;
						f=valt.Z80_FLAG_S; valt.Z80_FLAG_S=valt.Z80_FLAG_S2; valt.Z80_FLAG_S2=f;
						f=valt.Z80_FLAG_Z; valt.Z80_FLAG_Z=valt.Z80_FLAG_Z2; valt.Z80_FLAG_Z2=f;
						f=valt.Z80_FLAG_5; valt.Z80_FLAG_5=valt.Z80_FLAG_52; valt.Z80_FLAG_52=f;
						f=valt.Z80_FLAG_H; valt.Z80_FLAG_H=valt.Z80_FLAG_H2; valt.Z80_FLAG_H2=f;
						f=valt.Z80_FLAG_3; valt.Z80_FLAG_3=valt.Z80_FLAG_32; valt.Z80_FLAG_32=f;
						f=valt.Z80_FLAG_PV; valt.Z80_FLAG_PV=valt.Z80_FLAG_PV2; valt.Z80_FLAG_PV2=f;
						f=valt.Z80_FLAG_N; valt.Z80_FLAG_N=valt.Z80_FLAG_N2; valt.Z80_FLAG_N2=f;
						f=valt.Z80_FLAG_C; valt.Z80_FLAG_C=valt.Z80_FLAG_C2; valt.Z80_FLAG_C2=f;
						T+=4;
					}
					else if (y==2)
					{
						w=(byte)kov();
						valt.Z80_B=(valt.Z80_B-1)&0xFF;
						if (valt.Z80_B!=0) { valt.Z80_PC=(valt.Z80_PC+w)&0xFFFF; T+=13; } else T+=8;
					}
					else
					{
						w=(byte)kov();
						if (y==3 || feltetel(y-4)) { valt.Z80_PC=(valt.Z80_PC+w)&0xFFFF; T+=12; } else T+=7;
					}
					return;
				case 1:
					if (q) sethl(add16(hl(),rp(p,false))); else setrp(p,kov16(),false);
					T+=q ? 11 : 10;
					return;
				case 2:
					if (p<2)
					{
						w=rp(p,false);
						if (q) valt.Z80_A=olvas(w); else beir(w,valt.Z80_A);
						T+=7;
					}
					else
					{
						w=kov16();
						if (p==2) { if (q) sethl(olvas16(w)); else beir16(w,hl()); T+=16; }
						else { if (q) valt.Z80_A=olvas(w); else beir(w,valt.Z80_A); T+=13; }
					}
					return;
				case 3:
					setrp(p,rp(p,false)+(q ? -1 : 1),false);
					T+=6;
					return;
				case 4:
				case 5:
					if (y==6) { cim=hlcim(); T+=7; }
					setreg(y,z==4 ? inc8(reg(y)) : dec8(reg(y)));
					T+=4;
					return;
				case 6:
					if (y==6) { cim=hlcim(); T+=3; if (xy>0) T-=3; }
					setreg(y,kov());
					T+=7;
					return;
				default:
					if (y<4)
					{
						boolean s=valt.Z80_FLAG_S, zf=valt.Z80_FLAG_Z, pv=valt.Z80_FLAG_PV;
						valt.Z80_A=forgat(y,valt.Z80_A);
						valt.Z80_FLAG_S=s; valt.Z80_FLAG_Z=zf; valt.Z80_FLAG_PV=pv;
					}
					else if (y==4) daa();
					else if (y==5) { valt.Z80_A^=0xFF; valt.Z80_FLAG_H=true; valt.Z80_FLAG_N=true; }
					else
					{
						valt.Z80_FLAG_H=(y==7) && valt.Z80_FLAG_C;
						valt.Z80_FLAG_N=false;
						valt.Z80_FLAG_C=(y==6) || !valt.Z80_FLAG_C;
					}
					T+=4;
					return;
			}
		}

		switch (z)
		{
			case 0:
				if (feltetel(y)) { valt.Z80_PC=pop(); T+=11; } else T+=5;
				return;
			case 1:
				if (!q) { setrp(p,pop(),true); T+=10; }
				else if (p==0) { valt.Z80_PC=pop(); T+=10; }
				else if (p==1)
				{
					w=valt.Z80_B; valt.Z80_B=valt.Z80_B2; valt.Z80_B2=w;
					w=valt.Z80_C; valt.Z80_C=valt.Z80_C2; valt.Z80_C2=w;
					w=valt.Z80_D; valt.Z80_D=valt.Z80_D2; valt.Z80_D2=w;
					w=valt.Z80_E; valt.Z80_E=valt.Z80_E2; valt.Z80_E2=w;
					w=valt.Z80_H; valt.Z80_H=valt.Z80_H2; valt.Z80_H2=w;
					w=valt.Z80_L; valt.Z80_L=valt.Z80_L2; valt.Z80_L2=w;
					T+=4;
				}
				else if (p==2) { valt.Z80_PC=hl(); T+=4; }
				else { valt.Z80_SP=hl(); T+=6; }
				return;
			case 2:
				w=kov16();
				if (feltetel(y)) valt.Z80_PC=w;
				T+=10;
				return;
			case 3:
				switch (y)
				{
					case 0: valt.Z80_PC=kov16(); T+=10; break;
					case 2: v.portOut(kov(),valt.Z80_A); T+=11; break;
					case 3: valt.Z80_A=v.portIn(kov())&0xFF; T+=11; break;
					case 4:
						w=olvas16(valt.Z80_SP);
						beir16(valt.Z80_SP,hl());
						sethl(w);
						T+=19;
						break;
					case 5:
						w=rp(1,false);
						setrp(1,hl(),false);
						sethl(w);
						T+=4;
						break;
					case 6: valt.IFF1=false; valt.IFF2=false; T+=4; break;
					default: valt.IFF1=true; valt.IFF2=true; volt_ei=true; T+=4; break;
				}
				return;
			case 4:
				w=kov16();
				if (feltetel(y)) { push(valt.Z80_PC); valt.Z80_PC=w; T+=17; } else T+=10;
				return;
			case 5:
				if (!q) { push(rp(p,true)); T+=11; }
				else { w=kov16(); push(valt.Z80_PC); valt.Z80_PC=w; T+=17; }
				return;
			case 6:
				alu(y,kov());
				T+=7;
				return;
			default:
				push(valt.Z80_PC);
				valt.Z80_PC=y<<3;
				T+=11;
				return;
		}
	}

	/**
	 * CB: rotates and shifts, BIT, RES, SET on a register or (HL).
	 */
	public void cb()
	{
		int op=m1();
		cim=hl();
		int x=op>>6, y=(op>>3)&7, z=op&7;
		if (x==0 && y==6) { hiba(); return; }
		bitmuvelet(x,y,z);
		T+=8;
		if (z==6) T+=(x==1) ? 4 : 7;
	}

	/**
	 * DDCB d op and FDCB d op: only the (IX+d) / (IY+d) forms are documented.
	 */
	public void indexcb()
	{
		cim=(hl()+(byte)kov())&0xFFFF;
		int op=kov();
		int x=op>>6, y=(op>>3)&7, z=op&7;
		if (z!=6 || (x==0 && y==6)) { hiba(); return; }
		bitmuvelet(x,y,z);
		T+=(x==1) ? 16 : 19;
	}

	public void bitmuvelet(int x,int y,int z)
	{
		switch (x)
		{
			case 0: setreg(z,forgat(y,reg(z))); break;
			case 1: bit(y,reg(z)); break;
			case 2: setreg(z,reg(z)&~(1<<y)); break;
			default: setreg(z,reg(z)|(1<<y)); break;
		}
	}

	/**
	 * ED: port I/O through C, 16-bit ADC/SBC and loads, NEG, RETN, RETI, IM, the I and R
	 * registers, RRD, RLD and the block instructions.
	 */
	public void ed()
	{
		int op=m1();
		int x=op>>6, y=(op>>3)&7, z=op&7, p=y>>1;
		boolean q=(y&1)==1;
		int w;

		if (x==2 && z<4 && y>=4) { blokk(y,z); return; }
		if (x!=1) { hiba(); return; }
		switch (z)
		{
			case 0:
				if (y==6) { hiba(); return; }
				w=v.portIn(valt.Z80_C)&0xFF;
				setreg(y,w);
				szflag(w);
				valt.Z80_FLAG_H=false;
				valt.Z80_FLAG_PV=paritas(w);
				valt.Z80_FLAG_N=false;
				T+=12;
				return;
			case 1:
				if (y==6) { hiba(); return; }
				v.portOut(valt.Z80_C,reg(y));
				T+=12;
				return;
			case 2:
				adcsbc16(!q,rp(p,false));
				T+=15;
				return;
			case 3:
				w=kov16();
				if (q) setrp(p,olvas16(w),false); else beir16(w,rp(p,false));
				T+=20;
				return;
			case 4:
				if (y!=0) { hiba(); return; }
				w=valt.Z80_A;
				valt.Z80_A=0;
				alu(2,w);
				T+=8;
				return;
			case 5:
				if (y>1) { hiba(); return; }
				valt.Z80_PC=pop();
				valt.IFF1=valt.IFF2;
				T+=14;
				return;
			case 6:
				if (y==0) valt.interruptMode=0;
				else if (y==2) valt.interruptMode=1;
				else if (y==3) valt.interruptMode=2;
				else { hiba(); return; }
				T+=8;
				return;
			default:
				switch (y)
				{
					case 0: valt.Z80_I=valt.Z80_A; T+=9; return;
					case 1: valt.Z80_R=valt.Z80_A; T+=9; return;
					case 2:
					case 3:
						valt.Z80_A=(y==2) ? valt.Z80_I : valt.Z80_R;
						szflag(valt.Z80_A);
						valt.Z80_FLAG_H=false;
						valt.Z80_FLAG_PV=valt.IFF2;
						valt.Z80_FLAG_N=false;
						T+=9;
						return;
					case 4:
					case 5:
						cim=hl();
						w=olvas(cim);
						if (y==4)
						{
							beir(cim,((valt.Z80_A&15)<<4)|(w>>4));
							valt.Z80_A=(valt.Z80_A&0xF0)|(w&15);
						}
						else
						{
							beir(cim,(w<<4)|(valt.Z80_A&15));
							valt.Z80_A=(valt.Z80_A&0xF0)|(w>>4);
						}
						szflag(valt.Z80_A);
						valt.Z80_FLAG_H=false;
						valt.Z80_FLAG_PV=paritas(valt.Z80_A);
						valt.Z80_FLAG_N=false;
						T+=18;
						return;
					default: hiba(); return;
				}
		}
	}

	/**
	 * LDI, CPI, INI, OUTI (z 0-3) going up for y 4 and 6, down for y 5 and 7; y 6 and 7 repeat by
	 * running the instruction again until it is done.
	 */
	public void blokk(int y,int z)
	{
		int lep=((y&1)==0) ? 1 : -1;
		int h=hl();
		int bc=(rp(0,false)-1)&0xFFFF;
		int b;
		boolean tovabb;
		switch (z)
		{
			case 0:
				int de=rp(1,false);
				beir(de,olvas(h));
				setrp(1,de+lep,false);
				setrp(0,bc,false);
				valt.Z80_FLAG_H=false;
				valt.Z80_FLAG_PV=bc!=0;
				valt.Z80_FLAG_N=false;
				tovabb=bc!=0;
				break;
			case 1:
				b=olvas(h);
				setrp(0,bc,false);
				szflag(valt.Z80_A-b);
				valt.Z80_FLAG_H=((valt.Z80_A&15)-(b&15))<0;
				valt.Z80_FLAG_PV=bc!=0;
				valt.Z80_FLAG_N=true;
				tovabb=bc!=0 && !valt.Z80_FLAG_Z;
				break;
			default:
				if (z==2) beir(h,v.portIn(valt.Z80_C));
				valt.Z80_B=(valt.Z80_B-1)&0xFF;
				if (z==3) v.portOut(valt.Z80_C,olvas(h));
				szflag(valt.Z80_B);
				valt.Z80_FLAG_N=true;
				tovabb=valt.Z80_B!=0;
				break;
		}
		sethl(h+lep);
		T+=16;
		if (y>=6 && tovabb)
		{
			valt.Z80_PC=(valt.Z80_PC-2)&0xFFFF;
			T+=5;
		}
	}
}
