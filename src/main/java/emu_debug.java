/*
 * Renders a debugger view of the emulated Z80 machine onto terminal's screen: a disassembly
 * listing that starts at the current PC, register and flag readouts, hex and bit-pattern memory
 * dumps, a stack window, character-memory renderings and a video-register table. play() is the
 * entry point and calls each panel method whose flag in valt.ablak is 1. Every panel reads
 * emulator state from static fields of valt, and most memory reads go through getmem, which maps a
 * 16-bit address through valt.memtip onto a bank of valt.mem. The disassembler ertelmez works on
 * the shared fields programCounter and opcode that irmem sets up, and it moves programCounter past
 * the operand bytes it consumes. Scratch fields such as nibble, loopIndex and b1 are shared by all
 * methods, so calls must not overlap, and init must run first to fill the digit and label tables.
 */
import java.applet.Applet;
import java.awt.Color;

/**
 * Assembler mnemonic debugger overlay for the TVC Z80 emulator.
 * Opcode decoder, register display, memory panels.
 */
class emu_debug extends Applet {
    /**
     * Digit table for hexa1 and hexa2: the entry at index i is the hex digit for value i. init
     * fills only indexes 0–15. The masks in those methods never give a larger index, so the
     * seventeenth slot is never read.
     */
    String[] hexDigits;
    /**
     * Disassembly cursor. irmem loads it from valt.Z80_PC and moves it past each opcode byte.
     * ertelmez then moves it past that instruction's operand bytes, so after both it points at the
     * next instruction. ertelmez does not keep it within 0–0xFFFF, but getmem wraps any value.
     */
    int programCounter;
    /**
     * The byte being decoded or displayed. irmem stores the opcode here before calling ertelmez,
     * which only reads it. irmem2, irmem2B, irmem3 and irkepernyo reuse it as a plain scratch
     * byte.
     */
    int opcode;
    /**
     * Operand scratch for ertelmez. b1 and b2 hold the low and high bytes of a 16-bit operand
     * stored low byte first. subOpcode holds either the byte after a prefix (0xCB, 0xDD, 0xED,
     * 0xFD) or a single immediate byte. minikep and irverem also reuse b1.
     */
    int b1, b2, subOpcode;
    /**
     * Fourth byte of a DD CB or FD CB sequence; it comes after the displacement byte and selects
     * the bit or shift operation.
     */
    int bitOpcode;
    /**
     * nibble is shared scratch. hexa1 and hexa2 leave their last digit value in it, ertelmez's
     * 0xEA branch stores an address in it, and irmem, irverem and videoreg store the first ir2
     * argument in it. Any hexa call overwrites it, so it must be read before the next such call.
     * address holds a decoded jump target or a DD/FD CB displacement byte.
     */
    int nibble, address;
    /**
     * Set by ertelmez when a branch recognises the instruction. irmem turns it into the first ir2
     * argument for the mnemonic and operand columns.
     */
    boolean highlighted;
    /**
     * Text that ertelmez produces for one instruction. Each call starts from the defaults
     * "???????" and "...", so a branch that sets only one of them leaves the other at its default.
     */
    String mnemonic, operand;
    /**
     * Short labels indexed by the values in valt.memtip. irreg prints the label for each of the
     * four 16K slots, so every memtip value must lie in 0–7.
     */
    String[] memTypeNames;
    /**
     * Drawing helper whose screen all panels paint on; every method here draws through
     * terminal.screen or terminal.ir2.
     */
    valt terminal;
    /**
     * Mid gray (128,128,128). It is the background of the register, PC hex-dump and video-register
     * panels and of the address strip in irmem.
     */
    Color grayColor;
    /**
     * Loop counters kept as fields and shared by all panel methods; irverem also uses loopIndex2
     * as the stack address being shown. Because they are fields, no panel method may be called
     * from inside another panel's loop.
     */
    int loopIndex, loopIndex2;
    /**
     * Top-left corner of the video-register panel, set at the start of each videoreg call.
     */
    int windowX, windowY;

    /**
     * Allocates the tables and the terminal, but the tables stay empty until init fills them.
     * Before that, hexa1 and hexa2 would give the text "null" for each digit, because Java string
     * concatenation turns a null element into that text.
     */
    public emu_debug() {
        hexDigits= new String[17];
        terminal=new valt();
        memTypeNames=new String[8];
        grayColor = new Color(128,128,128);
    }
    
    /**
     * Fills the hex-digit and memory-label tables, blanks the first 18 entries of valt.szov and
     * writes a fixed block of lines, including the version string from valt.verzio, through
     * terminal.szovegel_ir. It must run before any panel method, since every hex rendering depends
     * on hexDigits.
     */
    @Override
    public void init()  {
        // Index i holds the character for value i, upper case for 10–15. This lets hexa1 and hexa2
        // index directly with a masked 4-bit value.
        hexDigits[0]="0";
        hexDigits[1]="1";
        hexDigits[2]="2";
        hexDigits[3]="3";
        hexDigits[4]="4";
        hexDigits[5]="5";
        hexDigits[6]="6";
        hexDigits[7]="7";
        hexDigits[8]="8";
        hexDigits[9]="9";
        hexDigits[10]="A";
        hexDigits[11]="B";
        hexDigits[12]="C";
        hexDigits[13]="D";
        hexDigits[14]="E";
        hexDigits[15]="F";
        // The index order must match the bank numbers stored in valt.memtip, since irreg looks
        // labels up by that number. Index 4 is also the bank that minikep reads directly.
        memTypeNames[0]="U0";
        memTypeNames[1]="U1";
        memTypeNames[2]="U2";
        memTypeNames[3]="U3";
        memTypeNames[4]="vid";
        memTypeNames[5]="ca";
        memTypeNames[6]="sys";
        memTypeNames[7]="ext";
        // Sets entries 0–17 of valt.szov to a single space. szovegel later prints entries 1–9 of
        // the same array, so those lines show blank until something else writes them.
        for ( loopIndex=0; loopIndex<18; loopIndex++)
            valt.szov[loopIndex]=" ";
        terminal.szovegel_ir("Videoton TVC emulátor ");
        terminal.szovegel_ir(valt.verzio);
        terminal.szovegel_ir("");
        terminal.szovegel_ir("SPACE-egy utasítás végrehajtása");
        terminal.szovegel_ir("F9 -folyamatos gyors futás be/ki");
        terminal.szovegel_ir("+/- PC növelés/csökkentés 1-el");
        terminal.szovegel_ir("2/1 PC növelés/csökkentés 256-al");
        terminal.szovegel_ir("F11 -meleg reset, F12 -hideg reset");
        terminal.szovegel_ir("ESC -menü");
    }
    
    /**
     * Decodes the instruction whose first byte is in opcode; programCounter must already point at
     * the byte after it. It fills mnemonic and operand, sets highlighted for recognised forms, and
     * moves programCounter past every operand byte it reads or skips, so irmem's next line starts
     * at the following instruction. The prefixes 0xCB, 0xDD, 0xED and 0xFD read a further opcode
     * byte, and DD CB and FD CB read two more. Nothing is executed; the method writes only the
     * shared fields.
     */
    public void ertelmez()
    {
        // Reset before decoding, so an unmatched opcode, or a prefix followed by an unmatched
        // byte, shows "???????" and "..." with highlighted false rather than the previous line's
        // text.
        highlighted=false;
        mnemonic="???????";
        operand="...";
        
        // The tests are plain ifs without else. opcode is not assigned inside any branch, so every
        // test compares against the same byte, and the listed order of the tests does not change
        // which branch applies.
        if (opcode==0x00)
            {mnemonic="NOP";operand=" ";highlighted=true;}
        
        // Two-byte immediate, low byte first. Example: bytes 01 34 12 at 0x1000. irmem reads 01
        // and sets programCounter to 0x1001; here b1=0x34 and b2=0x12, programCounter ends at
        // 0x1003, and operand becomes "BC=1234", with the high byte printed first.
        if (opcode==0x01)
            {mnemonic="LD BC,nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="BC="+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0x02)
            {mnemonic="LD (BC),A";operand="(BC)=A";highlighted=true;}
        if (opcode==0x03)
            {mnemonic="INC BC";operand="BC=BC+1";highlighted=true;}
        if (opcode==0x04)
            {mnemonic="INC B";operand="B=B+1";highlighted=true;}
        if (opcode==0x05)
            {mnemonic="DEC B";operand="B=B-1";highlighted=true;}
        // One-byte immediate: bytes 06 7F give operand "B=7F" and move programCounter on by one.
        // The C, D, E, H, L and A forms below follow the same steps.
        if (opcode==0x06)
            {mnemonic="LD B,n";
                subOpcode=getmem(programCounter);
                programCounter++;
                operand="B="+hexa2(subOpcode);
                highlighted=true;}
        if (opcode==0x07)
            {mnemonic="RLCA";highlighted=true;}
        if (opcode==0x08)
            {mnemonic="EX AF,AF2";highlighted=true;}
        if (opcode==0x09)
            {mnemonic="ADD HL,BC";operand="HL=HL+BC";highlighted=true;}
        if (opcode==0x0A)
            {mnemonic="LD A,(BC)";operand="A=(BC)";highlighted=true;}
        if (opcode==0x0B)
            {mnemonic="DEC BC";operand="BC=BC-1";highlighted=true;}
        if (opcode==0x0C)
            {mnemonic="INC C";operand="C=C+1";highlighted=true;}
        if (opcode==0x0D)
            {mnemonic="DEC C";operand="C=C-1";highlighted=true;}
        if (opcode==0x0E)
            {mnemonic="LD C,n";
                subOpcode=getmem(programCounter);
                programCounter++;
                operand="C="+hexa2(subOpcode);
                highlighted=true;}
        if (opcode==0x0F)
            {mnemonic="RRCA";highlighted=true;}
        
        // The displacement byte is skipped without being read, so operand keeps its default "...".
        // The increment is still needed so the next line is decoded from the right byte.
        if (opcode==0x10)
            {mnemonic="DJNZ";
                programCounter++;
                highlighted=true;}
        if (opcode==0x11)
            {mnemonic="LD DE,nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="DE="+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0x12)
            {mnemonic="LD (DE),A";highlighted=true;}
        if (opcode==0x13)
            {mnemonic="INC DE";operand="DE=DE+1";highlighted=true;}
        if (opcode==0x14)
            {mnemonic="INC D";operand="D=D+1";highlighted=true;}
        if (opcode==0x15)
            {mnemonic="DEC D";operand="D=D-1";highlighted=true;}
        if (opcode==0x16)
            {mnemonic="LD D,n";
                subOpcode=getmem(programCounter);
                programCounter++;
                operand="D="+hexa2(subOpcode);
                highlighted=true;}
        if (opcode==0x17)
            {mnemonic="RLA";highlighted=true;}
        // As with 0x10, the single displacement byte is stepped over unread, and only fixed text
        // is shown.
        if (opcode==0x18)
            {mnemonic="JMP n";operand="PC=PC+n";
                programCounter++;
                highlighted=true;}
        if (opcode==0x19)
            {mnemonic="ADD HL,DE";highlighted=true;}
        if (opcode==0x1A)
            {mnemonic="LD A,(DE)";highlighted=true;}
        if (opcode==0x1B)
            {mnemonic="DEC DE";operand="DE=DE-1";highlighted=true;}
        if (opcode==0x1C)
            {mnemonic="INC E";operand="E=E+1";highlighted=true;}
        if (opcode==0x1D)
            {mnemonic="DEC E";operand="E=E-1";highlighted=true;}
        if (opcode==0x1E)
            {mnemonic="LD E,n";
                subOpcode=getmem(programCounter);
                programCounter++;
                operand="E="+hexa2(subOpcode);
                highlighted=true;}
        if (opcode==0x1F)
            {mnemonic="RRA";highlighted=true;}
        
        // The displacement is read and cast to byte to get its signed value, and both forms are
        // shown. b1=0xFE gives off=-2 and operand "PC=PC+FE -2"; b1=0x10 gives "PC=PC+10 16".
        if (opcode==0x20)
            {mnemonic="JMP NZ n";
                b1=getmem(programCounter);
                byte off=(byte) b1;
                operand="PC=PC+"+hexa2(b1)+" "+off;
                programCounter++;
                highlighted=true;}
        if (opcode==0x21)
            {mnemonic="LOAD HL,nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="HL="+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0x22)
            {mnemonic="LD (nn),HL";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="("+hexa2(b2)+hexa2(b1)+")=HL";
                highlighted=true;}
        if (opcode==0x23)
            {mnemonic="INC HL";operand="HL=HL+1";highlighted=true;}
        if (opcode==0x24)
            {mnemonic="INC H";operand="H=H+1";highlighted=true;}
        if (opcode==0x25)
            {mnemonic="DEC H";operand="H=H-1";highlighted=true;}
        if (opcode==0x26)
            {mnemonic="LD H,n";
                subOpcode=getmem(programCounter);
                programCounter++;
                operand="H="+hexa2(subOpcode);
                highlighted=true;}
        if (opcode==0x27)
            {mnemonic="DAA";highlighted=true;}
        // Only the signed decimal value appears here: b1=0xFB gives off=-5 and operand "PC=PC+-5".
        if (opcode==0x28)
            {mnemonic="JMP Z n";
                b1=getmem(programCounter);
                byte off=(byte)b1;
                operand="PC=PC+"+off;
                programCounter++;
                highlighted=true;}
        if (opcode==0x29)
            {mnemonic="ADD HL,HL";operand="HL=HL+HL";highlighted=true;}
        // The address goes into the mnemonic rather than the operand, so operand stays "...".
        // Bytes 2A 00 40 show "LD HL,(4000)".
        if (opcode==0x2A)
            {
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                mnemonic="LD HL,("+hexa2(b2)+hexa2(b1)+")";
                highlighted=true;
            }
        if (opcode==0x2B)
            {mnemonic="DEC HL";operand="HL=HL-1";highlighted=true;}
        if (opcode==0x2C)
            {mnemonic="INC L";operand="L=L+1";highlighted=true;}
        if (opcode==0x2D)
            {mnemonic="DEC L";operand="L=L-1";highlighted=true;}
        if (opcode==0x2E)
            {mnemonic="LD L,n";
                subOpcode=getmem(programCounter);
                programCounter++;
                operand="L="+hexa2(subOpcode);
                highlighted=true;}
        if (opcode==0x2F)
            {mnemonic="CPL";highlighted=true;}
        
        // The displacement byte is stepped over without being read, as in the 0x10 and 0x18
        // branches; 0x38 below does the same.
        if (opcode==0x30)
            {mnemonic="JMP NC n";operand="PC=PC+n";
                programCounter++;
                highlighted=true;}
        if (opcode==0x31)
            {mnemonic="LD SP,nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="SP="+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        // Here the whole instruction text with the address goes into operand, while mnemonic keeps
        // the generic "LD (nn),A". Bytes 32 00 C0 show operand "LD (C000),A".
        if (opcode==0x32)
            {mnemonic="LD (nn),A";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                highlighted=true;
                operand="LD ("+hexa2(b2)+hexa2(b1)+"),A";}
        if (opcode==0x33)
            {mnemonic="INC SP";operand="SP=SP+1";highlighted=true;}
        if (opcode==0x34)
            {mnemonic="INC (HL)";operand="(HL)=(HL)+1";highlighted=true;}
        if (opcode==0x35)
            {mnemonic="DEC (HL)";operand="(HL)=(HL)-1";highlighted=true;}
        // The immediate byte is appended as a decimal int, not through hexa2, so bytes 36 41 show
        // "LOAD (HL),65". operand stays at its default.
        if (opcode==0x36)
            {
                subOpcode=getmem(programCounter);
                programCounter++;
                mnemonic="LOAD (HL),"+subOpcode;
                highlighted=true;
            }
        if (opcode==0x37)
            {mnemonic="SCF C=1";highlighted=true;}
        if (opcode==0x38)
            {mnemonic="JMP C n";operand="PC=PC+n";
                programCounter++;
                highlighted=true;}
        if (opcode==0x39)
            {mnemonic="ADD HL,SP";highlighted=true;}
        // The generic mnemonic set first is replaced once the address is read. Bytes 3A 34 12 end
        // with mnemonic "LOAD A,(1234)" and operand "...".
        if (opcode==0x3A)
            {mnemonic="Ld A,(nn)";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                mnemonic="LOAD A,("+hexa2(b2)+hexa2(b1)+")";
                highlighted=true;}
        if (opcode==0x3B)
            {mnemonic="DEC SP";operand="SP=SP-1";highlighted=true;}
        if (opcode==0x3C)
            {mnemonic="INC A";operand="A=A+1";highlighted=true;}
        if (opcode==0x3D)
            {mnemonic="DEC A";operand="A=A-1";highlighted=true;}
        if (opcode==0x3E)
            {
                mnemonic="LD A,n";
                subOpcode=getmem(programCounter);
                programCounter++;
                operand="A="+hexa2(subOpcode);
                highlighted=true;
            }
        if (opcode==0x3F)
            {mnemonic="CCF ";highlighted=true;}
        // 0x47 is tested before 0x40–0x46, and each register group below does the same (0x4F,
        // 0x57, 0x5F, 0x67, 0x6F, 0x77 and 0x7F come first). This has no effect, because every
        // test compares the unchanged opcode.
        if (opcode==0x47)
            {mnemonic="LD B,A";operand="B=A";highlighted=true;}
        if (opcode==0x40)
            {mnemonic="LD B,B";operand="B=B";highlighted=true;}
        if (opcode==0x41)
            {mnemonic="LD B,C";operand="B=C";highlighted=true;}
        if (opcode==0x42)
            {mnemonic="LD B,D";operand="B=D";highlighted=true;}
        if (opcode==0x43)
            {mnemonic="LD B,E";operand="B=E";highlighted=true;}
        if (opcode==0x44)
            {mnemonic="LD B,H";operand="B=H";highlighted=true;}
        if (opcode==0x45)
            {mnemonic="LD B,L";operand="B=L";highlighted=true;}
        if (opcode==0x46)
            {mnemonic="LD B,(HL)";operand="B=(HL)";highlighted=true;}
        if (opcode==0x4F)
            {mnemonic="LD C,A";operand="C=A";highlighted=true;}
        if (opcode==0x48)
            {mnemonic="LD C,B";operand="C=B";highlighted=true;}
        if (opcode==0x49)
            {mnemonic="LD C,C";operand="C=C";highlighted=true;}
        if (opcode==0x4A)
            {mnemonic="LD C,D";operand="C=D";highlighted=true;}
        if (opcode==0x4B)
            {mnemonic="LD C,E";operand="C=E";highlighted=true;}
        if (opcode==0x4C)
            {mnemonic="LD C,H";operand="C=H";highlighted=true;}
        if (opcode==0x4D)
            {mnemonic="LD C,L";operand="C=L";highlighted=true;}
        if (opcode==0x4E)
            {mnemonic="LD C,(HL)";operand="C=(HL)";highlighted=true;}
        
        if (opcode==0x57)
            {mnemonic="LD D,A";operand="D=A";highlighted=true;}
        if (opcode==0x50)
            {mnemonic="LD D,B";operand="D=B";highlighted=true;}
        if (opcode==0x51)
            {mnemonic="LD D,C";operand="D=C";highlighted=true;}
        if (opcode==0x52)
            {mnemonic="LD D,D";operand="D=D";highlighted=true;}
        if (opcode==0x53)
            {mnemonic="LD D,E";operand="D=E";highlighted=true;}
        if (opcode==0x54)
            {mnemonic="LD D,H";operand="D=H";highlighted=true;}
        if (opcode==0x55)
            {mnemonic="LD D,L";operand="D=L";highlighted=true;}
        if (opcode==0x56)
            {mnemonic="LD D,(HL)";operand="D=(HL)";highlighted=true;}
        
        if (opcode==0x5F)
            {mnemonic="LD E,A";operand="E=A";highlighted=true;}
        if (opcode==0x58)
            {mnemonic="LD E,B";operand="E=B";highlighted=true;}
        if (opcode==0x59)
            {mnemonic="LD E,C";operand="E=C";highlighted=true;}
        if (opcode==0x5A)
            {mnemonic="LD E,D";operand="E=D";highlighted=true;}
        if (opcode==0x5B)
            {mnemonic="LD E,E";operand="E=E";highlighted=true;}
        if (opcode==0x5C)
            {mnemonic="LD E,H";operand="E=H";highlighted=true;}
        if (opcode==0x5D)
            {mnemonic="LD E,L";operand="E=L";highlighted=true;}
        if (opcode==0x5E)
            {mnemonic="LD E,(HL)";operand="E=(HL)";highlighted=true;}
        
        if (opcode==0x67)
            {mnemonic="LD H,A";operand="H=A";highlighted=true;}
        if (opcode==0x60)
            {mnemonic="LD H,B";operand="H=B";highlighted=true;}
        if (opcode==0x61)
            {mnemonic="LD H,C";operand="H=C";highlighted=true;}
        if (opcode==0x62)
            {mnemonic="LD H,D";operand="H=D";highlighted=true;}
        if (opcode==0x63)
            {mnemonic="LD H,E";operand="H=E";highlighted=true;}
        if (opcode==0x64)
            {mnemonic="LD H,H";operand="H=H";highlighted=true;}
        if (opcode==0x65)
            {mnemonic="LD H,L";operand="H=L";highlighted=true;}
        if (opcode==0x66)
            {mnemonic="LD H,(HL)";operand="H=(HL)";highlighted=true;}
        
        if (opcode==0x6F)
            {mnemonic="LD L,A";operand="L=A";highlighted=true;}
        if (opcode==0x68)
            {mnemonic="LD L,B";operand="L=B";highlighted=true;}
        if (opcode==0x69)
            {mnemonic="LD L,C";operand="L=C";highlighted=true;}
        if (opcode==0x6A)
            {mnemonic="LD L,D";operand="L=D";highlighted=true;}
        if (opcode==0x6B)
            {mnemonic="LD L,E";operand="L=E";highlighted=true;}
        if (opcode==0x6C)
            {mnemonic="LD L,H";operand="L=H";highlighted=true;}
        if (opcode==0x6D)
            {mnemonic="LD L,L";operand="L=L";highlighted=true;}
        if (opcode==0x6E)
            {mnemonic="LD L,(HL)";operand="L=(HL)";highlighted=true;}
        
        if (opcode==0x77)
            {mnemonic="LD (HL),A";operand="(HL)=A";highlighted=true;}
        if (opcode==0x70)
            {mnemonic="LD (HL),B";operand="(HL)=B";highlighted=true;}
        if (opcode==0x71)
            {mnemonic="LD (HL),C";operand="(HL)=C";highlighted=true;}
        if (opcode==0x72)
            {mnemonic="LD (HL),D";operand="(HL)=D";highlighted=true;}
        if (opcode==0x73)
            {mnemonic="LD (HL),E";operand="(HL)=E";highlighted=true;}
        if (opcode==0x74)
            {mnemonic="LD (HL),H";operand="(HL)=H";highlighted=true;}
        if (opcode==0x75)
            {mnemonic="LD (HL),L";operand="(HL)=L";highlighted=true;}
        
        // 0x76 sits between the (HL) stores and the A loads and has its own branch, so there is no
        // "LD (HL),(HL)" entry.
        if (opcode==0x76)
            {mnemonic="HALT";highlighted=true;}
        if (opcode==0x7F)
            {mnemonic="LD A,A";operand="A=A";highlighted=true;}
        if (opcode==0x78)
            {mnemonic="LD A,B";operand="A=B";highlighted=true;}
        if (opcode==0x79)
            {mnemonic="LD A,C";operand="A=C";highlighted=true;}
        if (opcode==0x7A)
            {mnemonic="LD A,D";operand="A=D";highlighted=true;}
        if (opcode==0x7B)
            {mnemonic="LD A,E";operand="A=E";highlighted=true;}
        if (opcode==0x7C)
            {mnemonic="LD A,H";operand="A=H";highlighted=true;}
        if (opcode==0x7D)
            {mnemonic="LD A,L";operand="A=L";highlighted=true;}
        if (opcode==0x7E)
            {mnemonic="LD A,(HL)";operand="A=(HL)";highlighted=true;}
        if (opcode==0x80)
            {mnemonic="ADD A,B";operand="A=A+B";highlighted=true;}
        if (opcode==0x81)
            {mnemonic="ADD A,C";operand="A=A+C";highlighted=true;}
        if (opcode==0x82)
            {mnemonic="ADD A,D";operand="A=A+D";highlighted=true;}
        if (opcode==0x83)
            {mnemonic="ADD A,E";operand="A=A+E";highlighted=true;}
        if (opcode==0x84)
            {mnemonic="ADD A,H";operand="A=A+H";highlighted=true;}
        if (opcode==0x85)
            {mnemonic="ADD A,L";operand="A=A+L";highlighted=true;}
        if (opcode==0x86)
            {mnemonic="ADD A,(HL)";operand="A=A+(HL)";highlighted=true;}
        // Arithmetic forms that never assign operand, here and in the ADC, SUB, SBC and CP groups,
        // show "..." in the operand column.
        if (opcode==0x87)
            {mnemonic="ADD A,A";highlighted=true;}
        
        if (opcode==0x88)
            {mnemonic="ADC A,B";highlighted=true;}
        if (opcode==0x89)
            {mnemonic="ADC A,C";highlighted=true;}
        if (opcode==0x8A)
            {mnemonic="ADC A,D";highlighted=true;}
        if (opcode==0x8B)
            {mnemonic="ADC A,E";highlighted=true;}
        if (opcode==0x8C)
            {mnemonic="ADC A,H";highlighted=true;}
        if (opcode==0x8D)
            {mnemonic="ADC A,L";highlighted=true;}
        if (opcode==0x8E)
            {mnemonic="ADC A,(HL)";highlighted=true;}
        if (opcode==0x8F)
            {mnemonic="ADC A,A";highlighted=true;}
        
        if (opcode==0x90)
            {mnemonic="SUB A,B";highlighted=true;}
        if (opcode==0x91)
            {mnemonic="SUB A,C";highlighted=true;}
        if (opcode==0x92)
            {mnemonic="SUB A,D";highlighted=true;}
        if (opcode==0x93)
            {mnemonic="SUB A,E";highlighted=true;}
        if (opcode==0x94)
            {mnemonic="SUB A,H";highlighted=true;}
        if (opcode==0x95)
            {mnemonic="SUB A,L";highlighted=true;}
        if (opcode==0x96)
            {mnemonic="SUB A,(HL)";highlighted=true;}
        if (opcode==0x97)
            {mnemonic="SUB A,A";highlighted=true;}
        
        if (opcode==0x98)
            {mnemonic="SBC A,B";highlighted=true;}
        if (opcode==0x99)
            {mnemonic="SBC A,C";highlighted=true;}
        if (opcode==0x9A)
            {mnemonic="SBC A,D";highlighted=true;}
        if (opcode==0x9B)
            {mnemonic="SBC A,E";highlighted=true;}
        if (opcode==0x9C)
            {mnemonic="SBC A,H";highlighted=true;}
        if (opcode==0x9D)
            {mnemonic="SBC A,L";highlighted=true;}
        if (opcode==0x9E)
            {mnemonic="SBC A,(HL)";highlighted=true;}
        if (opcode==0x9F)
            {mnemonic="SBC A,A";highlighted=true;}
        
        if (opcode==0xA0)
            {mnemonic="AND B";operand="A=A and B";highlighted=true;}
        if (opcode==0xA1)
            {mnemonic="AND C";operand="A=A and C";highlighted=true;}
        if (opcode==0xA2)
            {mnemonic="AND D";operand="A=A and D";highlighted=true;}
        if (opcode==0xA3)
            {mnemonic="AND E";operand="A=A and E";highlighted=true;}
        if (opcode==0xA4)
            {mnemonic="AND H";operand="A=A and H";highlighted=true;}
        if (opcode==0xA5)
            {mnemonic="AND L";operand="A=A and L";highlighted=true;}
        if (opcode==0xA6)
            {mnemonic="AND (HL)";operand="A=A and (HL)";highlighted=true;}
        if (opcode==0xA7)
            {mnemonic="AND A";operand="A=A and A";highlighted=true;}
        if (opcode==0xA8)
            {mnemonic="XOR B";operand="A=A XOR B";highlighted=true;}
        if (opcode==0xA9)
            {mnemonic="XOR C";operand="A=A XOR C";highlighted=true;}
        if (opcode==0xAA)
            {mnemonic="XOR D";operand="A=A XOR D";highlighted=true;}
        if (opcode==0xAB)
            {mnemonic="XOR E";operand="A=A XOR E";highlighted=true;}
        if (opcode==0xAC)
            {mnemonic="XOR H";operand="A=A XOR H";highlighted=true;}
        if (opcode==0xAD)
            {mnemonic="XOR L";operand="A=A XOR L";highlighted=true;}
        if (opcode==0xAE)
            {mnemonic="XOR (HL)";operand="A=A XOR (HL)";highlighted=true;}
        if (opcode==0xAF)
            {mnemonic="XOR A";operand="A=A XOR A";highlighted=true;}
        if (opcode==0xB0)
            {mnemonic="OR B";operand="A=A OR B";highlighted=true;}
        if (opcode==0xB1)
            {mnemonic="OR C";operand="A=A OR C";highlighted=true;}
        if (opcode==0xB2)
            {mnemonic="OR D";operand="A=A OR D";highlighted=true;}
        if (opcode==0xB3)
            {mnemonic="OR E";operand="A=A OR E";highlighted=true;}
        if (opcode==0xB4)
            {mnemonic="OR H";operand="A=A OR H";highlighted=true;}
        if (opcode==0xB5)
            {mnemonic="OR L";operand="A=A OR L";highlighted=true;}
        if (opcode==0xB6)
            {mnemonic="OR (HL)";operand="A=A OR (HL)";highlighted=true;}
        if (opcode==0xB7)
            {mnemonic="OR A";operand="A=A OR A";highlighted=true;}
        if (opcode==0xB8)
            {mnemonic="CP B";highlighted=true;}
        if (opcode==0xB9)
            {mnemonic="CP C";highlighted=true;}
        if (opcode==0xBA)
            {mnemonic="CP D";highlighted=true;}
        if (opcode==0xBB)
            {mnemonic="CP E";highlighted=true;}
        if (opcode==0xBC)
            {mnemonic="CP H";highlighted=true;}
        if (opcode==0xBD)
            {mnemonic="CP L";highlighted=true;}
        if (opcode==0xBE)
            {mnemonic="CP (HL)";highlighted=true;}
        if (opcode==0xBF)
            {mnemonic="CP A";highlighted=true;}
        
        // Conditional and unconditional returns all show the same operand text; the condition
        // appears only in the mnemonic.
        if (opcode==0xC0)
            {mnemonic="RET NZ";operand="RETURN";highlighted=true;}
        if (opcode==0xC1)
            {mnemonic="POP BC";highlighted=true;}
        // Absolute conditional jump with two address bytes, low first: bytes C2 00 10 show operand
        // "jp 1000". The conditional jumps 0xCA, 0xD2, 0xDA, 0xE2, 0xF2 and 0xFA use the same
        // steps with their own text.
        if (opcode==0xC2)
            {mnemonic="JMP NZ ";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="jp "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        // Here the target is assembled into one int and formatted with hexa1 instead of two hexa2
        // calls. b1=0x00 and b2=0xC0 give address=(0xC0<<8)+0x00=0xC000 and operand "JMP C000".
        // address keeps that value after the call.
        if (opcode==0xC3)
            {mnemonic="JMP nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                address=(b2<<8)+b1;
                operand="JMP "+hexa1(address);
                highlighted=true;}
        // Conditional calls read the same two-byte address as the jumps. Here operand is only the
        // four hex digits, e.g. "1234" for bytes C4 34 12.
        if (opcode==0xC4)
            {mnemonic="CALL NZ nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand=""+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0xC5)
            {mnemonic="PUSH BC";highlighted=true;}
        // The immediate add puts the hex value in the mnemonic: bytes C6 0A show "ADD a,0A", with
        // operand "...".
        if (opcode==0xC6)
            {
                b1=getmem(programCounter);
                programCounter++;
                mnemonic="ADD a,"+hexa2(b1);
                highlighted=true;
            }
        // Restart opcodes take no operand bytes, and each shows a fixed call-address text.
        if (opcode==0xC7)
            {mnemonic="RST 0";operand="CALL 0";highlighted=true;}
        if (opcode==0xC8)
            {mnemonic="RET Z";operand="RETURN";highlighted=true;}
        if (opcode==0xC9)
            {mnemonic="RET";operand="RETURN";highlighted=true;}
        if (opcode==0xCA)
            {mnemonic="JMP Z ";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="jp "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        // CB-prefixed instructions: the second byte is read into subOpcode and consumed, and the
        // tests below name it. Within each group of eight, the register follows the low three bits
        // in the order B, C, D, E, H, L, (HL), A. For example, subOpcode 0x7E = 0111 1110 takes
        // bit number 7 from bits 3–5 and (HL) from bits 0–2. Values 0x30–0x37 have no branch and
        // keep the default text with highlighted false.
        if (opcode==0xCB)
            {
                subOpcode=getmem(programCounter);
                programCounter++;
                if (subOpcode==0x00) {mnemonic="RLC B";highlighted=true;}
                if (subOpcode==0x01) {mnemonic="RLC C";highlighted=true;}
                if (subOpcode==0x02) {mnemonic="RLC D";highlighted=true;}
                if (subOpcode==0x03) {mnemonic="RLC E";highlighted=true;}
                if (subOpcode==0x04) {mnemonic="RLC H";highlighted=true;}
                if (subOpcode==0x05) {mnemonic="RLC L";highlighted=true;}
                if (subOpcode==0x06) {mnemonic="RLC (HL)";highlighted=true;}
                if (subOpcode==0x07) {mnemonic="RLC A";highlighted=true;}
                if (subOpcode==0x08) {mnemonic="RRC B";highlighted=true;}
                if (subOpcode==0x09) {mnemonic="RRC C";highlighted=true;}
                if (subOpcode==0x0A) {mnemonic="RRC D";highlighted=true;}
                if (subOpcode==0x0B) {mnemonic="RRC E";highlighted=true;}
                if (subOpcode==0x0C) {mnemonic="RRC H";highlighted=true;}
                if (subOpcode==0x0D) {mnemonic="RRC L";highlighted=true;}
                if (subOpcode==0x0E) {mnemonic="RRC (HL)";highlighted=true;}
                if (subOpcode==0x0F) {mnemonic="RRC A";highlighted=true;}
                
                if (subOpcode==0x10) {mnemonic="RL B";highlighted=true;}
                if (subOpcode==0x11) {mnemonic="RL C";highlighted=true;}
                if (subOpcode==0x12) {mnemonic="RL D";highlighted=true;}
                if (subOpcode==0x13) {mnemonic="RL E";highlighted=true;}
                if (subOpcode==0x14) {mnemonic="RL H";highlighted=true;}
                if (subOpcode==0x15) {mnemonic="RL L";highlighted=true;}
                if (subOpcode==0x16) {mnemonic="RL (HL)";highlighted=true;}
                if (subOpcode==0x17) {mnemonic="RL A";highlighted=true;}
                if (subOpcode==0x18) {mnemonic="RR B";highlighted=true;}
                if (subOpcode==0x19) {mnemonic="RR C";highlighted=true;}
                if (subOpcode==0x1A) {mnemonic="RR D";highlighted=true;}
                if (subOpcode==0x1B) {mnemonic="RR E";highlighted=true;}
                if (subOpcode==0x1C) {mnemonic="RR H";highlighted=true;}
                if (subOpcode==0x1D) {mnemonic="RR L";highlighted=true;}
                if (subOpcode==0x1E) {mnemonic="RR (HL)";highlighted=true;}
                if (subOpcode==0x1F) {mnemonic="RR A";highlighted=true;}
                
                if (subOpcode==0x20) {mnemonic="SLA B";highlighted=true;}
                if (subOpcode==0x21) {mnemonic="SLA C";highlighted=true;}
                if (subOpcode==0x22) {mnemonic="SLA D";highlighted=true;}
                if (subOpcode==0x23) {mnemonic="SLA E";highlighted=true;}
                if (subOpcode==0x24) {mnemonic="SLA H";highlighted=true;}
                if (subOpcode==0x25) {mnemonic="SLA L";highlighted=true;}
                if (subOpcode==0x26) {mnemonic="SLA (HL)";highlighted=true;}
                if (subOpcode==0x27) {mnemonic="SLA A";highlighted=true;}
                if (subOpcode==0x28) {mnemonic="SRA B";highlighted=true;}
                if (subOpcode==0x29) {mnemonic="SRA C";highlighted=true;}
                if (subOpcode==0x2A) {mnemonic="SRA D";highlighted=true;}
                if (subOpcode==0x2B) {mnemonic="SRA E";highlighted=true;}
                if (subOpcode==0x2C) {mnemonic="SRA H";highlighted=true;}
                if (subOpcode==0x2D) {mnemonic="SRA L";highlighted=true;}
                if (subOpcode==0x2E) {mnemonic="SRA (HL)";highlighted=true;}
                if (subOpcode==0x2F) {mnemonic="SRA A";highlighted=true;}
                
                if (subOpcode==0x38) {mnemonic="SRL B";highlighted=true;}
                if (subOpcode==0x39) {mnemonic="SRL C";highlighted=true;}
                if (subOpcode==0x3A) {mnemonic="SRL D";highlighted=true;}
                if (subOpcode==0x3B) {mnemonic="SRL E";highlighted=true;}
                if (subOpcode==0x3C) {mnemonic="SRL H";highlighted=true;}
                if (subOpcode==0x3D) {mnemonic="SRL L";highlighted=true;}
                if (subOpcode==0x3E) {mnemonic="SRL (HL)";highlighted=true;}
                if (subOpcode==0x3F) {mnemonic="SRL A";highlighted=true;}
                
                // In the BIT groups the bit number rises by one every eight sub-opcodes from 0x40,
                // so sub-opcode = 0x40 + 8·bit + register index.
                if (subOpcode==0x40) {mnemonic="BIT 0,B";highlighted=true;}
                if (subOpcode==0x41) {mnemonic="BIT 0,C";highlighted=true;}
                if (subOpcode==0x42) {mnemonic="BIT 0,D";highlighted=true;}
                if (subOpcode==0x43) {mnemonic="BIT 0,E";highlighted=true;}
                if (subOpcode==0x44) {mnemonic="BIT 0,H";highlighted=true;}
                if (subOpcode==0x45) {mnemonic="BIT 0,L";highlighted=true;}
                if (subOpcode==0x46) {mnemonic="BIT 0,(HL)";highlighted=true;}
                if (subOpcode==0x47) {mnemonic="BIT 0,A";highlighted=true;}
                
                if (subOpcode==0x48) {mnemonic="BIT 1,B";highlighted=true;}
                if (subOpcode==0x49) {mnemonic="BIT 1,C";highlighted=true;}
                if (subOpcode==0x4A) {mnemonic="BIT 1,D";highlighted=true;}
                if (subOpcode==0x4B) {mnemonic="BIT 1,E";highlighted=true;}
                if (subOpcode==0x4C) {mnemonic="BIT 1,H";highlighted=true;}
                if (subOpcode==0x4D) {mnemonic="BIT 1,L";highlighted=true;}
                if (subOpcode==0x4E) {mnemonic="BIT 1,(HL)";highlighted=true;}
                if (subOpcode==0x4F) {mnemonic="BIT 1,A";highlighted=true;}
                
                if (subOpcode==0x50) {mnemonic="BIT 2,B";highlighted=true;}
                if (subOpcode==0x51) {mnemonic="BIT 2,C";highlighted=true;}
                if (subOpcode==0x52) {mnemonic="BIT 2,D";highlighted=true;}
                if (subOpcode==0x53) {mnemonic="BIT 2,E";highlighted=true;}
                if (subOpcode==0x54) {mnemonic="BIT 2,H";highlighted=true;}
                if (subOpcode==0x55) {mnemonic="BIT 2,L";highlighted=true;}
                if (subOpcode==0x56) {mnemonic="BIT 2,(HL)";highlighted=true;}
                if (subOpcode==0x57) {mnemonic="BIT 2,A";highlighted=true;}
                
                if (subOpcode==0x58) {mnemonic="BIT 3,B";highlighted=true;}
                if (subOpcode==0x59) {mnemonic="BIT 3,C";highlighted=true;}
                if (subOpcode==0x5A) {mnemonic="BIT 3,D";highlighted=true;}
                if (subOpcode==0x5B) {mnemonic="BIT 3,E";highlighted=true;}
                if (subOpcode==0x5C) {mnemonic="BIT 3,H";highlighted=true;}
                if (subOpcode==0x5D) {mnemonic="BIT 3,L";highlighted=true;}
                if (subOpcode==0x5E) {mnemonic="BIT 3,(HL)";highlighted=true;}
                if (subOpcode==0x5F) {mnemonic="BIT 3,A";highlighted=true;}
                
                if (subOpcode==0x60) {mnemonic="BIT 4,B";highlighted=true;}
                if (subOpcode==0x61) {mnemonic="BIT 4,C";highlighted=true;}
                if (subOpcode==0x62) {mnemonic="BIT 4,D";highlighted=true;}
                if (subOpcode==0x63) {mnemonic="BIT 4,E";highlighted=true;}
                if (subOpcode==0x64) {mnemonic="BIT 4,H";highlighted=true;}
                if (subOpcode==0x65) {mnemonic="BIT 4,L";highlighted=true;}
                if (subOpcode==0x66) {mnemonic="BIT 4,(HL)";highlighted=true;}
                if (subOpcode==0x67) {mnemonic="BIT 4,A";highlighted=true;}
                
                if (subOpcode==0x68) {mnemonic="BIT 5,B";highlighted=true;}
                if (subOpcode==0x69) {mnemonic="BIT 5,C";highlighted=true;}
                if (subOpcode==0x6A) {mnemonic="BIT 5,D";highlighted=true;}
                if (subOpcode==0x6B) {mnemonic="BIT 5,E";highlighted=true;}
                if (subOpcode==0x6C) {mnemonic="BIT 5,H";highlighted=true;}
                if (subOpcode==0x6D) {mnemonic="BIT 5,L";highlighted=true;}
                if (subOpcode==0x6E) {mnemonic="BIT 5,(HL)";highlighted=true;}
                if (subOpcode==0x6F) {mnemonic="BIT 5,A";highlighted=true;}
                
                if (subOpcode==0x70) {mnemonic="BIT 6,B";highlighted=true;}
                if (subOpcode==0x71) {mnemonic="BIT 6,C";highlighted=true;}
                if (subOpcode==0x72) {mnemonic="BIT 6,D";highlighted=true;}
                if (subOpcode==0x73) {mnemonic="BIT 6,E";highlighted=true;}
                if (subOpcode==0x74) {mnemonic="BIT 6,H";highlighted=true;}
                if (subOpcode==0x75) {mnemonic="BIT 6,L";highlighted=true;}
                if (subOpcode==0x76) {mnemonic="BIT 6,(HL)";highlighted=true;}
                if (subOpcode==0x77) {mnemonic="BIT 6,A";highlighted=true;}
                
                if (subOpcode==0x78) {mnemonic="BIT 7,B";highlighted=true;}
                if (subOpcode==0x79) {mnemonic="BIT 7,C";highlighted=true;}
                if (subOpcode==0x7A) {mnemonic="BIT 7,D";highlighted=true;}
                if (subOpcode==0x7B) {mnemonic="BIT 7,E";highlighted=true;}
                if (subOpcode==0x7C) {mnemonic="BIT 7,H";highlighted=true;}
                if (subOpcode==0x7D) {mnemonic="BIT 7,L";highlighted=true;}
                if (subOpcode==0x7E) {mnemonic="BIT 7,(HL)";highlighted=true;}
                if (subOpcode==0x7F) {mnemonic="BIT 7,A";highlighted=true;}
                
                // RES uses the same layout starting at 0x80, and SET below starts at 0xC0.
                if (subOpcode==0x80) {mnemonic="RES 0,B";highlighted=true;}
                if (subOpcode==0x81) {mnemonic="RES 0,C";highlighted=true;}
                if (subOpcode==0x82) {mnemonic="RES 0,D";highlighted=true;}
                if (subOpcode==0x83) {mnemonic="RES 0,E";highlighted=true;}
                if (subOpcode==0x84) {mnemonic="RES 0,H";highlighted=true;}
                if (subOpcode==0x85) {mnemonic="RES 0,L";highlighted=true;}
                if (subOpcode==0x86) {mnemonic="RES 0,(HL)";highlighted=true;}
                if (subOpcode==0x87) {mnemonic="RES 0,A";highlighted=true;}
                
                if (subOpcode==0x88) {mnemonic="RES 1,B";highlighted=true;}
                if (subOpcode==0x89) {mnemonic="RES 1,C";highlighted=true;}
                if (subOpcode==0x8A) {mnemonic="RES 1,D";highlighted=true;}
                if (subOpcode==0x8B) {mnemonic="RES 1,E";highlighted=true;}
                if (subOpcode==0x8C) {mnemonic="RES 1,H";highlighted=true;}
                if (subOpcode==0x8D) {mnemonic="RES 1,L";highlighted=true;}
                if (subOpcode==0x8E) {mnemonic="RES 1,(HL)";highlighted=true;}
                if (subOpcode==0x8F) {mnemonic="RES 1,A";highlighted=true;}
                
                if (subOpcode==0x90) {mnemonic="RES 2,B";highlighted=true;}
                if (subOpcode==0x91) {mnemonic="RES 2,C";highlighted=true;}
                if (subOpcode==0x92) {mnemonic="RES 2,D";highlighted=true;}
                if (subOpcode==0x93) {mnemonic="RES 2,E";highlighted=true;}
                if (subOpcode==0x94) {mnemonic="RES 2,H";highlighted=true;}
                if (subOpcode==0x95) {mnemonic="RES 2,L";highlighted=true;}
                if (subOpcode==0x96) {mnemonic="RES 2,(HL)";highlighted=true;}
                if (subOpcode==0x97) {mnemonic="RES 2,A";highlighted=true;}
                
                if (subOpcode==0x98) {mnemonic="RES 3,B";highlighted=true;}
                if (subOpcode==0x99) {mnemonic="RES 3,C";highlighted=true;}
                if (subOpcode==0x9A) {mnemonic="RES 3,D";highlighted=true;}
                if (subOpcode==0x9B) {mnemonic="RES 3,E";highlighted=true;}
                if (subOpcode==0x9C) {mnemonic="RES 3,H";highlighted=true;}
                if (subOpcode==0x9D) {mnemonic="RES 3,L";highlighted=true;}
                if (subOpcode==0x9E) {mnemonic="RES 3,(HL)";highlighted=true;}
                if (subOpcode==0x9F) {mnemonic="RES 3,A";highlighted=true;}
                
                if (subOpcode==0xA0) {mnemonic="RES 4,B";highlighted=true;}
                if (subOpcode==0xA1) {mnemonic="RES 4,C";highlighted=true;}
                if (subOpcode==0xA2) {mnemonic="RES 4,D";highlighted=true;}
                if (subOpcode==0xA3) {mnemonic="RES 4,E";highlighted=true;}
                if (subOpcode==0xA4) {mnemonic="RES 4,H";highlighted=true;}
                if (subOpcode==0xA5) {mnemonic="RES 4,L";highlighted=true;}
                if (subOpcode==0xA6) {mnemonic="RES 4,(HL)";highlighted=true;}
                if (subOpcode==0xA7) {mnemonic="RES 4,A";highlighted=true;}
                
                if (subOpcode==0xA8) {mnemonic="RES 5,B";highlighted=true;}
                if (subOpcode==0xA9) {mnemonic="RES 5,C";highlighted=true;}
                if (subOpcode==0xAA) {mnemonic="RES 5,D";highlighted=true;}
                if (subOpcode==0xAB) {mnemonic="RES 5,E";highlighted=true;}
                if (subOpcode==0xAC) {mnemonic="RES 5,H";highlighted=true;}
                if (subOpcode==0xAD) {mnemonic="RES 5,L";highlighted=true;}
                if (subOpcode==0xAE) {mnemonic="RES 5,(HL)";highlighted=true;}
                if (subOpcode==0xAF) {mnemonic="RES 5,A";highlighted=true;}
                
                if (subOpcode==0xB0) {mnemonic="RES 6,B";highlighted=true;}
                if (subOpcode==0xB1) {mnemonic="RES 6,C";highlighted=true;}
                if (subOpcode==0xB2) {mnemonic="RES 6,D";highlighted=true;}
                if (subOpcode==0xB3) {mnemonic="RES 6,E";highlighted=true;}
                if (subOpcode==0xB4) {mnemonic="RES 6,H";highlighted=true;}
                if (subOpcode==0xB5) {mnemonic="RES 6,L";highlighted=true;}
                if (subOpcode==0xB6) {mnemonic="RES 6,(HL)";highlighted=true;}
                if (subOpcode==0xB7) {mnemonic="RES 6,A";highlighted=true;}
                
                if (subOpcode==0xB8) {mnemonic="RES 7,B";highlighted=true;}
                if (subOpcode==0xB9) {mnemonic="RES 7,C";highlighted=true;}
                if (subOpcode==0xBA) {mnemonic="RES 7,D";highlighted=true;}
                if (subOpcode==0xBB) {mnemonic="RES 7,E";highlighted=true;}
                if (subOpcode==0xBC) {mnemonic="RES 7,H";highlighted=true;}
                if (subOpcode==0xBD) {mnemonic="RES 7,L";highlighted=true;}
                if (subOpcode==0xBE) {mnemonic="RES 7,(HL)";highlighted=true;}
                if (subOpcode==0xBF) {mnemonic="RES 7,A";highlighted=true;}
                
                if (subOpcode==0xC0) {mnemonic="SET 0,B";highlighted=true;}
                if (subOpcode==0xC1) {mnemonic="SET 0,C";highlighted=true;}
                if (subOpcode==0xC2) {mnemonic="SET 0,D";highlighted=true;}
                if (subOpcode==0xC3) {mnemonic="SET 0,E";highlighted=true;}
                if (subOpcode==0xC4) {mnemonic="SET 0,H";highlighted=true;}
                if (subOpcode==0xC5) {mnemonic="SET 0,L";highlighted=true;}
                if (subOpcode==0xC6) {mnemonic="SET 0,(HL)";highlighted=true;}
                if (subOpcode==0xC7) {mnemonic="SET 0,A";highlighted=true;}
                
                if (subOpcode==0xC8) {mnemonic="SET 1,B";highlighted=true;}
                if (subOpcode==0xC9) {mnemonic="SET 1,C";highlighted=true;}
                if (subOpcode==0xCA) {mnemonic="SET 1,D";highlighted=true;}
                if (subOpcode==0xCB) {mnemonic="SET 1,E";highlighted=true;}
                if (subOpcode==0xCC) {mnemonic="SET 1,H";highlighted=true;}
                if (subOpcode==0xCD) {mnemonic="SET 1,L";highlighted=true;}
                if (subOpcode==0xCE) {mnemonic="SET 1,(HL)";highlighted=true;}
                if (subOpcode==0xCF) {mnemonic="SET 1,A";highlighted=true;}
                
                if (subOpcode==0xD0) {mnemonic="SET 2,B";highlighted=true;}
                if (subOpcode==0xD1) {mnemonic="SET 2,C";highlighted=true;}
                if (subOpcode==0xD2) {mnemonic="SET 2,D";highlighted=true;}
                if (subOpcode==0xD3) {mnemonic="SET 2,E";highlighted=true;}
                if (subOpcode==0xD4) {mnemonic="SET 2,H";highlighted=true;}
                if (subOpcode==0xD5) {mnemonic="SET 2,L";highlighted=true;}
                if (subOpcode==0xD6) {mnemonic="SET 2,(HL)";highlighted=true;}
                if (subOpcode==0xD7) {mnemonic="SET 2,A";highlighted=true;}
                
                if (subOpcode==0xD8) {mnemonic="SET 3,B";highlighted=true;}
                if (subOpcode==0xD9) {mnemonic="SET 3,C";highlighted=true;}
                if (subOpcode==0xDA) {mnemonic="SET 3,D";highlighted=true;}
                if (subOpcode==0xDB) {mnemonic="SET 3,E";highlighted=true;}
                if (subOpcode==0xDC) {mnemonic="SET 3,H";highlighted=true;}
                if (subOpcode==0xDD) {mnemonic="SET 3,L";highlighted=true;}
                if (subOpcode==0xDE) {mnemonic="SET 3,(HL)";highlighted=true;}
                if (subOpcode==0xDF) {mnemonic="SET 3,A";highlighted=true;}
                
                if (subOpcode==0xE0) {mnemonic="SET 4,B";highlighted=true;}
                if (subOpcode==0xE1) {mnemonic="SET 4,C";highlighted=true;}
                if (subOpcode==0xE2) {mnemonic="SET 4,D";highlighted=true;}
                if (subOpcode==0xE3) {mnemonic="SET 4,E";highlighted=true;}
                if (subOpcode==0xE4) {mnemonic="SET 4,H";highlighted=true;}
                if (subOpcode==0xE5) {mnemonic="SET 4,L";highlighted=true;}
                if (subOpcode==0xE6) {mnemonic="SET 4,(HL)";highlighted=true;}
                if (subOpcode==0xE7) {mnemonic="SET 4,A";highlighted=true;}
                
                if (subOpcode==0xE8) {mnemonic="SET 5,B";highlighted=true;}
                if (subOpcode==0xE9) {mnemonic="SET 5,C";highlighted=true;}
                if (subOpcode==0xEA) {mnemonic="SET 5,D";highlighted=true;}
                if (subOpcode==0xEB) {mnemonic="SET 5,E";highlighted=true;}
                if (subOpcode==0xEC) {mnemonic="SET 5,H";highlighted=true;}
                if (subOpcode==0xED) {mnemonic="SET 5,L";highlighted=true;}
                if (subOpcode==0xEE) {mnemonic="SET 5,(HL)";highlighted=true;}
                if (subOpcode==0xEF) {mnemonic="SET 5,A";highlighted=true;}
                
                if (subOpcode==0xF0) {mnemonic="SET 6,B";highlighted=true;}
                if (subOpcode==0xF1) {mnemonic="SET 6,C";highlighted=true;}
                if (subOpcode==0xF2) {mnemonic="SET 6,D";highlighted=true;}
                if (subOpcode==0xF3) {mnemonic="SET 6,E";highlighted=true;}
                if (subOpcode==0xF4) {mnemonic="SET 6,H";highlighted=true;}
                if (subOpcode==0xF5) {mnemonic="SET 6,L";highlighted=true;}
                if (subOpcode==0xF6) {mnemonic="SET 6,(HL)";highlighted=true;}
                if (subOpcode==0xF7) {mnemonic="SET 6,A";highlighted=true;}
                
                if (subOpcode==0xF8) {mnemonic="SET 7,B";highlighted=true;}
                if (subOpcode==0xF9) {mnemonic="SET 7,C";highlighted=true;}
                if (subOpcode==0xFA) {mnemonic="SET 7,D";highlighted=true;}
                if (subOpcode==0xFB) {mnemonic="SET 7,E";highlighted=true;}
                if (subOpcode==0xFC) {mnemonic="SET 7,H";highlighted=true;}
                if (subOpcode==0xFD) {mnemonic="SET 7,L";highlighted=true;}
                if (subOpcode==0xFE) {mnemonic="SET 7,(HL)";highlighted=true;}
                if (subOpcode==0xFF) {mnemonic="SET 7,A";highlighted=true;}
            }
        // CALL Z reads a two-byte address just like CALL nn; only the prefix text in operand
        // differs ("call " versus "CALL ").
        if (opcode==0xCC)
            {mnemonic="CALL Z nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="call "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0xCD)
            {mnemonic="CALL nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="CALL "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        // The single immediate byte is shown as two hex digits: CE 05 gives "ADC A,05".
        if (opcode==0xCE)
            {mnemonic="ADC A,n";
                b1=getmem(programCounter);
                programCounter++;
                operand="ADC A,"+hexa2(b1);
                highlighted=true;}
        if (opcode==0xCF)
            {mnemonic="RST 8";operand="CALL 8";highlighted=true;}
        
        
        if (opcode==0xD0)
            {mnemonic="RET NC";operand="RETURN";highlighted=true;}
        if (opcode==0xD1)
            {mnemonic="POP DE";highlighted=true;}
        if (opcode==0xD2)
            {mnemonic="JMP NC";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                highlighted=true;
                operand="jmp "+hexa2(b2)+hexa2(b1);}
        // The port number is the one immediate byte; D3 FE shows "OUT FE ,A".
        if (opcode==0xD3)
            {mnemonic="OUT (n),A";
                b1=getmem(programCounter);
                programCounter++;
                operand="OUT "+hexa2(b1)+" ,A";
                highlighted=true;}
        if (opcode==0xD4)
            {mnemonic="CALL NC nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="call "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0xD5)
            {mnemonic="PUSH DE";highlighted=true;}
        
        // As with 0x36, the immediate is appended in decimal: D6 10 shows mnemonic "SUB a,16".
        if (opcode==0xD6)
            {
                subOpcode=getmem(programCounter);
                programCounter++;
                mnemonic="SUB a,"+subOpcode;
                highlighted=true;
            }
        
        
        if (opcode==0xD7)
            {mnemonic="RST 10H";operand="CALL 10H";highlighted=true;}
        if (opcode==0xD8)
            {mnemonic="RET C";operand="RETURN";highlighted=true;}
        if (opcode==0xD9)
            {mnemonic="EXX";highlighted=true;}
        if (opcode==0xDA)
            {mnemonic="JMP C";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="jmp "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0xDB)
            {mnemonic="IN A,(n)";
                b1=getmem(programCounter);
                programCounter++;
                operand="IN A,"+hexa2(b1);
                highlighted=true;}
        if (opcode==0xDC)
            {mnemonic="CALL C nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="call "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        
        // The immediate byte is stepped over unread, so operand stays "...". 0xEE and 0xF6 below
        // do the same, with 0xF6 showing fixed operand text.
        if (opcode==0xDE)
            {mnemonic="SBC A,n";
                programCounter++;
                highlighted=true;}
        
        if (opcode==0xDF)
            {mnemonic="RST 18H";operand="CALL 18H";highlighted=true;}
        if (opcode==0xE0)
            {mnemonic="RET PO";operand="RETURN";highlighted=true;}
        if (opcode==0xE1)
            {mnemonic="POP HL";highlighted=true;}
        if (opcode==0xE2)
            {mnemonic="JMP PO";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="jmp "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0xE3)
            {mnemonic="EX (SP),HL";highlighted=true;}
        if (opcode==0xE4)
            {mnemonic="CALL PO nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="call "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0xE5)
            {mnemonic="PUSH HL";highlighted=true;}
        // The immediate is appended to operand in decimal: E6 0F shows "A=A AND 15".
        if (opcode==0xE6)
            {mnemonic="AND n";
                b1=getmem(programCounter);
                programCounter++;
                operand="A=A AND "+b1;
                highlighted=true;}
        if (opcode==0xE7)
            {mnemonic="RST 20H";operand="CALL 20H";highlighted=true;}
        
        if (opcode==0xE8)
            {mnemonic="RET PE";operand="RETURN";highlighted=true;}
        // No operand bytes follow, so programCounter is not advanced here.
        if (opcode==0xE9)
            {mnemonic="JMP (HL)";operand="jump..";highlighted=true;}
        // The target is built in nibble rather than address, masked to 16 bits and printed with
        // hexa1, which itself overwrites nibble while formatting. Bytes EA 00 80 give 0x8000 and
        // operand "jmp 8000".
        if (opcode==0xEA)
            {mnemonic="JMP PE";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                nibble=((b2<<8)+b1)&0xFFFF;
                operand="jmp "+hexa1(nibble);
                highlighted=true;}
        if (opcode==0xEB)
            {mnemonic="EX HL,DE";highlighted=true;}
        if (opcode==0xEC)
            {mnemonic="CALL PE nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="call "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0xEE)
            {mnemonic="XOR A,n";
                programCounter++;
                highlighted=true;}
        if (opcode==0xEF)
            {mnemonic="RST 28H";operand="CALL 28H";highlighted=true;}
        
        if (opcode==0xF0)
            {mnemonic="RET P";operand="RETURN";highlighted=true;}
        if (opcode==0xF1)
            {mnemonic="POP AF";highlighted=true;}
        if (opcode==0xF2)
            {mnemonic="JMP P";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="jmp "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0xF3)
            {mnemonic="DI";highlighted=true;}
        if (opcode==0xF4)
            {mnemonic="CALL P nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="call "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0xF5)
            {mnemonic="PUSH AF";highlighted=true;}
        if (opcode==0xF6)
            {mnemonic="OR n";
                operand="A=A OR n";
                programCounter++;
                highlighted=true;}
        if (opcode==0xF7)
            {mnemonic="RST 30H";operand="CALL 30H";highlighted=true;}
        
        
        if (opcode==0xF8)
            {mnemonic="RET M";operand="RETURN";highlighted=true;}
        if (opcode==0xF9)
            {mnemonic="LOAD SP,HL";highlighted=true;}
        if (opcode==0xFA)
            {mnemonic="JMP M";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="jmp "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        if (opcode==0xFB)
            {mnemonic="EI";highlighted=true;}
        if (opcode==0xFC)
            {mnemonic="CALL M nn";
                b1=getmem(programCounter);
                programCounter++;
                b2=getmem(programCounter);
                programCounter++;
                operand="call "+hexa2(b2)+hexa2(b1);
                highlighted=true;}
        
        // CP n shows the compared byte in hex: FE 3A gives "CP 3A".
        if (opcode==0xFE)
            {mnemonic="CP n";
                b1=getmem(programCounter);
                programCounter++;
                operand="CP "+hexa2(b1);
                highlighted=true;}
        if (opcode==0xFF)
            {mnemonic="RST 38H";operand="CALL 38H";highlighted=true;}
        
        // IX-prefixed instructions: the byte after 0xDD is read and consumed. Operand bytes are
        // then skipped by adding to programCounter without reading them, so these lines show the
        // placeholders n, nn, n1 or n2 instead of values. For an unlisted second byte only the
        // prefix pair is consumed, and the default text stays.
        if (opcode==0xDD)
            {
                subOpcode=getmem(programCounter);
                programCounter++;
                
                if (subOpcode==0x6C) {mnemonic="LD LX,HX";highlighted=true;}
                if (subOpcode==0x6D) {mnemonic="LD LX,LX";highlighted=true;}
                if (subOpcode==0x6F) {mnemonic="LD LX,A";highlighted=true;}
                if (subOpcode==0x7C) {mnemonic="LD A,HX";highlighted=true;}
                if (subOpcode==0x7D) {mnemonic="LD A,LX";highlighted=true;}
                
                if (subOpcode==0xCC) {mnemonic="SET 1,IX+n,H";highlighted=true;}
                if (subOpcode==0xCD) {mnemonic="SET 1,IX+n,L";highlighted=true;}
                if (subOpcode==0x09) {mnemonic="ADD IX,BC";highlighted=true;}
                if (subOpcode==0x19) {mnemonic="ADD IX,DE";highlighted=true;}
                
                // The DD 21, DD 22 and DD 2A forms are followed by two address or immediate bytes,
                // hence the +2.
                if (subOpcode==0x21) {mnemonic="LD IX,nn";operand="IX=nn";
                    programCounter+=2;highlighted=true;}
                if (subOpcode==0x22) {mnemonic="LD (nn),IX";
                    programCounter+=2;highlighted=true;}
                if (subOpcode==0x23) {mnemonic="INC IX";operand="IX=IX+1";highlighted=true;}
                if (subOpcode==0x29) {mnemonic="ADD IX,IX";operand="IX=IX+IX";highlighted=true;}
                if (subOpcode==0x2A) {mnemonic="LD IX,(nn)";operand="IX=(nn)";
                    programCounter+=2;highlighted=true;}
                if (subOpcode==0x2B) {mnemonic="DEC IX";operand="IX=IX-1";highlighted=true;}
                // The (IX+n) displacement forms skip one byte. LD (IX+n1),n2 at 0x36 skips two:
                // one displacement and one immediate.
                if (subOpcode==0x34) {mnemonic="INC (IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x35) {mnemonic="DEC (IX+n)";
                    programCounter+=1;}
                if (subOpcode==0x36) {mnemonic="LD (IX+n1),n2";
                    programCounter+=2;highlighted=true;}
                if (subOpcode==0x39) {mnemonic="ADD IX,SP";highlighted=true;}
                if (subOpcode==0x46) {mnemonic="LD B,(IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x4E) {mnemonic="LD C,(IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x56) {mnemonic="LD D,(IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x5E) {mnemonic="LD E,(IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x66) {mnemonic="LD H,(IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x6E) {mnemonic="LD L,(IX+n)";
                    programCounter+=1;highlighted=true;}
                
                if (subOpcode==0x77) {mnemonic="LD (IX+n),A";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x70) {mnemonic="LD (IX+n),B";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x71) {mnemonic="LD (IX+n),C";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x72) {mnemonic="LD (IX+n),D";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x73) {mnemonic="LD (IX+n),E";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x74) {mnemonic="LD (IX+n),H";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x75) {mnemonic="LD (IX+n),L";
                    programCounter+=1;highlighted=true;}
                
                // 0x76 also skips two bytes and is labelled as a displacement-plus-immediate
                // store.
                if (subOpcode==0x76) {mnemonic="LD (IX+n),n2";
                    programCounter+=2;highlighted=true;}
                
                if (subOpcode==0x7E) {mnemonic="LD A,(IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x86) {mnemonic="ADD A,(IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x8E) {mnemonic="ADC A,(IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x96) {mnemonic="SUB A,(IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x9E) {mnemonic="SBC A,(IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0xA6) {mnemonic="AND (IX+n)";
                    operand="A=A and (IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0xAE) {mnemonic="XOR (IX+n)";
                    operand="A=A xor (IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0xB6) {mnemonic="OR (IX+n)";
                    operand="A=A OR (IX+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0xBE) {mnemonic="CP (IX+n)";
                    programCounter+=1;highlighted=true;}
                
                // DD CB sequences put the displacement before the final opcode byte. For DD CB 05
                // 46, the displacement 0x05 lands in address and bitOpcode=0x46 gives "BIT
                // 0,(IX+n)"; both bytes are consumed, four bytes in total. Only the (IX+n) forms,
                // whose low three bits are 110, have branches, and other values keep the default
                // text.
                if (subOpcode==0xCB)
                    {address=getmem(programCounter);
                        programCounter++;
                        bitOpcode=getmem(programCounter);
                        programCounter++;
                        
                        if (bitOpcode==0x06) {mnemonic="RLC (IX+n)";highlighted=true;}
                        if (bitOpcode==0x16) {mnemonic="RL (IX+n)";highlighted=true;}
                        
                        if (bitOpcode==0x0E) {mnemonic="RRC (IX+n)";highlighted=true;}
                        if (bitOpcode==0x1E) {mnemonic="RR (IX+n)";highlighted=true;}
                        
                        if (bitOpcode==0x26) {mnemonic="SLA (IX+n)";highlighted=true;}
                        if (bitOpcode==0x2E) {mnemonic="SRA (IX+n)";highlighted=true;}
                        if (bitOpcode==0x3E) {mnemonic="SRL (IX+n)";highlighted=true;}
                        
                        if (bitOpcode==0x46) {mnemonic="BIT 0,(IX+n)";highlighted=true;}
                        if (bitOpcode==0x4E) {mnemonic="BIT 1,(IX+n)";highlighted=true;}
                        if (bitOpcode==0x56) {mnemonic="BIT 2,(IX+n)";highlighted=true;}
                        if (bitOpcode==0x5E) {mnemonic="BIT 3,(IX+n)";highlighted=true;}
                        if (bitOpcode==0x66) {mnemonic="BIT 4,(IX+n)";highlighted=true;}
                        if (bitOpcode==0x6E) {mnemonic="BIT 5,(IX+n)";highlighted=true;}
                        if (bitOpcode==0x76) {mnemonic="BIT 6,(IX+n)";highlighted=true;}
                        if (bitOpcode==0x7E) {mnemonic="BIT 7,(IX+n)";highlighted=true;}
                        
                        if (bitOpcode==0x86) {mnemonic="RES 0,(IX+n)";highlighted=true;}
                        if (bitOpcode==0x8E) {mnemonic="RES 1,(IX+n)";highlighted=true;}
                        if (bitOpcode==0x96) {mnemonic="RES 2,(IX+n)";highlighted=true;}
                        if (bitOpcode==0x9E) {mnemonic="RES 3,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xA6) {mnemonic="RES 4,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xAE) {mnemonic="RES 5,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xB6) {mnemonic="RES 6,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xBE) {mnemonic="RES 7,(IX+n)";highlighted=true;}
                        
                        if (bitOpcode==0xC6) {mnemonic="SET 0,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xCE) {mnemonic="SET 1,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xD6) {mnemonic="SET 2,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xDE) {mnemonic="SET 3,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xE6) {mnemonic="SET 4,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xEE) {mnemonic="SET 5,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xF6) {mnemonic="SET 6,(IX+n)";highlighted=true;}
                        if (bitOpcode==0xFE) {mnemonic="SET 7,(IX+n)";highlighted=true;}
                    }
                
                // The stack, exchange and jump forms with IX take no further bytes.
                if (subOpcode==0xE1) {mnemonic="POP IX";highlighted=true;}
                if (subOpcode==0xE3) {mnemonic="EX (SP),IX";highlighted=true;}
                if (subOpcode==0xE5) {mnemonic="PUSH IX";highlighted=true;}
                if (subOpcode==0xE9) {mnemonic="JUMP (IX)";highlighted=true;}
                if (subOpcode==0xF9) {mnemonic="LD SP,IX";operand="SP=IX";highlighted=true;}
            }
        
        // IY-prefixed forms test the same second-byte values as the 0xDD table, with the same
        // operand skipping. The FD CB block reads the displacement and then the operation byte,
        // just like DD CB.
        if (opcode==0xFD)
            {
                subOpcode=getmem(programCounter);
                programCounter++;
                
                if (subOpcode==0x6C) {mnemonic="LD LY,HY";highlighted=true;}
                if (subOpcode==0x6D) {mnemonic="LD LY,LY";highlighted=true;}
                if (subOpcode==0x6F) {mnemonic="LD LY,A";highlighted=true;}
                if (subOpcode==0x7C) {mnemonic="LD A,HY";highlighted=true;}
                if (subOpcode==0x7D) {mnemonic="LD A,LY";highlighted=true;}
                
                if (subOpcode==0xCC) {mnemonic="SET 1,IY+n,H";highlighted=true;}
                if (subOpcode==0xCD) {mnemonic="SET 1,IY+n,L";highlighted=true;}
                if (subOpcode==0x09) {mnemonic="ADD IY,BC";highlighted=true;}
                if (subOpcode==0x19) {mnemonic="ADD IY,DE";highlighted=true;}
                
                if (subOpcode==0x21) {mnemonic="LOAD IY,nn";
                    programCounter+=2;highlighted=true;}
                if (subOpcode==0x22) {mnemonic="LD (nn),IY";
                    programCounter+=2;highlighted=true;}
                if (subOpcode==0x23) {mnemonic="INC IY";operand="IY=IY+1";highlighted=true;}
                if (subOpcode==0x29) {mnemonic="ADD IY,IY";highlighted=true;}
                if (subOpcode==0x2A) {mnemonic="LD IY,(nn)";
                    programCounter+=2;highlighted=true;}
                if (subOpcode==0x2B) {mnemonic="DEC IY";operand="IY=IY-1";highlighted=true;}
                if (subOpcode==0x34) {mnemonic="INC (IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x35) {mnemonic="DEC (IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x36) {mnemonic="LD (IY+n1),n2";
                    programCounter+=2;highlighted=true;}
                if (subOpcode==0x39) {mnemonic="ADD IY,SP";highlighted=true;}
                if (subOpcode==0x46) {mnemonic="LD B,(IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x4E) {mnemonic="LD C,(IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x56) {mnemonic="LD D,(IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x5E) {mnemonic="LD E,(IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x66) {mnemonic="LD H,(IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x6E) {mnemonic="LD L,(IY+n)";
                    programCounter+=1;highlighted=true;}
                
                if (subOpcode==0x77) {mnemonic="LD (IY+n),A";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x70) {mnemonic="LD (IY+n),B";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x71) {mnemonic="LD (IY+n),C";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x72) {mnemonic="LD (IY+n),D";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x73) {mnemonic="LD (IY+n),E";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x74) {mnemonic="LD (IY+n),H";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x75) {mnemonic="LD (IY+n),L";
                    programCounter+=1;highlighted=true;}
                
                if (subOpcode==0x76) {mnemonic="LD (IY+n),n2";
                    programCounter+=2;highlighted=true;}
                
                if (subOpcode==0x7E) {mnemonic="LD A,(IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x86) {mnemonic="ADD A,(IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x8E) {mnemonic="ADC A,(IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x96) {mnemonic="SUB A,(IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0x9E) {mnemonic="SBC A,(IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0xA6) {mnemonic="AND (IY+n)";
                    operand="A=A and (IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0xAE) {mnemonic="XOR (IY+n)";
                    operand="A=A xor (IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0xB6) {mnemonic="OR (IY+n)";
                    operand="A=A OR (IY+n)";
                    programCounter+=1;highlighted=true;}
                if (subOpcode==0xBE) {mnemonic="CP (IY+n)";
                    programCounter+=1;highlighted=true;}
                
                if (subOpcode==0xCB)
                    {address=getmem(programCounter);
                        programCounter++;
                        bitOpcode=getmem(programCounter);
                        programCounter++;
                        
                        if (bitOpcode==0x06) {mnemonic="RLC (IY+n)";highlighted=true;}
                        if (bitOpcode==0x16) {mnemonic="RL (IY+n)";highlighted=true;}
                        
                        if (bitOpcode==0x0E) {mnemonic="RRC (IY+n)";highlighted=true;}
                        if (bitOpcode==0x1E) {mnemonic="RR (IY+n)";highlighted=true;}
                        
                        if (bitOpcode==0x26) {mnemonic="SLA (IY+n)";highlighted=true;}
                        if (bitOpcode==0x2E) {mnemonic="SRA (IY+n)";highlighted=true;}
                        if (bitOpcode==0x3E) {mnemonic="SRL (IY+n)";highlighted=true;}
                        
                        if (bitOpcode==0x46) {mnemonic="BIT 0,(IY+n)";highlighted=true;}
                        if (bitOpcode==0x4E) {mnemonic="BIT 1,(IY+n)";highlighted=true;}
                        if (bitOpcode==0x56) {mnemonic="BIT 2,(IY+n)";highlighted=true;}
                        if (bitOpcode==0x5E) {mnemonic="BIT 3,(IY+n)";highlighted=true;}
                        if (bitOpcode==0x66) {mnemonic="BIT 4,(IY+n)";highlighted=true;}
                        if (bitOpcode==0x6E) {mnemonic="BIT 5,(IY+n)";highlighted=true;}
                        if (bitOpcode==0x76) {mnemonic="BIT 6,(IY+n)";highlighted=true;}
                        if (bitOpcode==0x7E) {mnemonic="BIT 7,(IY+n)";highlighted=true;}
                        
                        if (bitOpcode==0x86) {mnemonic="RES 0,(IY+n)";highlighted=true;}
                        if (bitOpcode==0x8E) {mnemonic="RES 1,(IY+n)";highlighted=true;}
                        if (bitOpcode==0x96) {mnemonic="RES 2,(IY+n)";highlighted=true;}
                        if (bitOpcode==0x9E) {mnemonic="RES 3,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xA6) {mnemonic="RES 4,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xAE) {mnemonic="RES 5,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xB6) {mnemonic="RES 6,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xBE) {mnemonic="RES 7,(IY+n)";highlighted=true;}
                        
                        if (bitOpcode==0xC6) {mnemonic="SET 0,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xCE) {mnemonic="SET 1,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xD6) {mnemonic="SET 2,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xDE) {mnemonic="SET 3,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xE6) {mnemonic="SET 4,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xEE) {mnemonic="SET 5,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xF6) {mnemonic="SET 6,(IY+n)";highlighted=true;}
                        if (bitOpcode==0xFE) {mnemonic="SET 7,(IY+n)";highlighted=true;}
                    }
                
                if (subOpcode==0xE1) {mnemonic="POP IY";highlighted=true;}
                if (subOpcode==0xE3) {mnemonic="EX (SP),IY";highlighted=true;}
                if (subOpcode==0xE5) {mnemonic="PUSH IY";highlighted=true;}
                if (subOpcode==0xE9) {mnemonic="JUMP (IY)";highlighted=true;}
                if (subOpcode==0xF9) {mnemonic="LD SP,IY";highlighted=true;}
            }
        
        // ED-prefixed forms: the second byte is read and consumed. The LD (nn),rr and LD rr,(nn)
        // forms then read their two address bytes, low first, and put the whole instruction text
        // with the address in operand; every other form here takes no further bytes.
        if (opcode==0xED)
            {
                subOpcode=getmem(programCounter);
                programCounter++;
                
                if (subOpcode==0x40) {mnemonic="IN B,(C)";highlighted=true;}
                if (subOpcode==0x41) {mnemonic="OUT (C),B";highlighted=true;}
                if (subOpcode==0x42) {mnemonic="SBC HL,BC";highlighted=true;}
                // Example: ED 43 00 90 gives operand "LD (9000),BC", and programCounter ends four
                // bytes after the prefix's address.
                if (subOpcode==0x43) {mnemonic="LD (nn),BC";
                    b1=getmem(programCounter);
                    programCounter++;
                    b2=getmem(programCounter);
                    programCounter++;
                    operand="LD ("+hexa2(b2)+hexa2(b1)+"),BC";
                    highlighted=true;}
                if (subOpcode==0x44) {mnemonic="NEG A=0-A";highlighted=true;}
                if (subOpcode==0x45) {mnemonic="RETn";highlighted=true;}
                if (subOpcode==0x46) {mnemonic="IM 0";highlighted=true;}
                if (subOpcode==0x47) {mnemonic="LD I,A";}
                if (subOpcode==0x48) {mnemonic="IN C,(C)";highlighted=true;}
                if (subOpcode==0x49) {mnemonic="OUT (C),C";highlighted=true;}
                if (subOpcode==0x4A) {mnemonic="ADC HL,BC";highlighted=true;}
                if (subOpcode==0x4B) {mnemonic="LD BC,(nn)";
                    b1=getmem(programCounter);
                    programCounter++;
                    b2=getmem(programCounter);
                    programCounter++;
                    operand="LD BC,("+hexa2(b2)+hexa2(b1)+")";
                    highlighted=true;}
                if (subOpcode==0x4D) {mnemonic="RETI";highlighted=true;}
                if (subOpcode==0x4F) {mnemonic="LD R,A";}
                
                if (subOpcode==0x50) {mnemonic="IN D,(C)";highlighted=true;}
                if (subOpcode==0x51) {mnemonic="OUT (C),D";highlighted=true;}
                if (subOpcode==0x52) {mnemonic="SBC HL,DE";highlighted=true;}
                if (subOpcode==0x53) {mnemonic="LD (nn),DE";
                    b1=getmem(programCounter);
                    programCounter++;
                    b2=getmem(programCounter);
                    programCounter++;
                    operand="LD ("+hexa2(b2)+hexa2(b1)+"),DE";
                    highlighted=true;}
                if (subOpcode==0x56) {mnemonic="IM 1";highlighted=true;}
                if (subOpcode==0x57) {mnemonic="LD A,I";highlighted=true;}
                if (subOpcode==0x58) {mnemonic="IN E,(C)";highlighted=true;}
                if (subOpcode==0x59) {mnemonic="OUT (C),E";highlighted=true;}
                if (subOpcode==0x5A) {mnemonic="ADC HL,DE";highlighted=true;}
                if (subOpcode==0x5B) {mnemonic="LD DE,(nn)";
                    b1=getmem(programCounter);
                    programCounter++;
                    b2=getmem(programCounter);
                    programCounter++;
                    operand="LD DE,("+hexa2(b2)+hexa2(b1)+")";
                    highlighted=true;}
                if (subOpcode==0x5E) {mnemonic="IM 2";highlighted=true;}
                if (subOpcode==0x5F) {mnemonic="LD A,R";highlighted=true;}
                
                if (subOpcode==0x60) {mnemonic="IN H,(C)";highlighted=true;}
                if (subOpcode==0x61) {mnemonic="OUT (C),H";highlighted=true;}
                if (subOpcode==0x62) {mnemonic="SBC HL,HL";highlighted=true;}
                if (subOpcode==0x63) {mnemonic="LD (nn),HL";
                    b1=getmem(programCounter);
                    programCounter++;
                    b2=getmem(programCounter);
                    programCounter++;
                    operand="LD ("+hexa2(b2)+hexa2(b1)+"),HL";
                    highlighted=true;}
                if (subOpcode==0x67) {mnemonic="RRD";highlighted=true;}
                if (subOpcode==0x68) {mnemonic="IN L,(C)";highlighted=true;}
                if (subOpcode==0x69) {mnemonic="OUT (C),L";highlighted=true;}
                if (subOpcode==0x6A) {mnemonic="ADC HL,HL";highlighted=true;}
                if (subOpcode==0x6B) {mnemonic="LD HL,(nn)";
                    b1=getmem(programCounter);
                    programCounter++;
                    b2=getmem(programCounter);
                    programCounter++;
                    operand="LD HL,("+hexa2(b2)+hexa2(b1)+")";
                    highlighted=true;}
                if (subOpcode==0x6F) {mnemonic="RLD";highlighted=true;}
                
                if (subOpcode==0x72) {mnemonic="SBC HL,SP";highlighted=true;}
                if (subOpcode==0x73) {mnemonic="LD (nn),SP";
                    b1=getmem(programCounter);
                    programCounter++;
                    b2=getmem(programCounter);
                    programCounter++;
                    operand="LD ("+hexa2(b2)+hexa2(b1)+"),SP";
                    highlighted=true;}
                if (subOpcode==0x78) {mnemonic="IN A,(C)";highlighted=true;}
                if (subOpcode==0x79) {mnemonic="OUT (C),A";highlighted=true;}
                if (subOpcode==0x7A) {mnemonic="ADC HL,SP";highlighted=true;}
                if (subOpcode==0x7B) {mnemonic="LD SP,(nn)";
                    b1=getmem(programCounter);
                    programCounter++;
                    b2=getmem(programCounter);
                    programCounter++;
                    operand="LD SP,("+hexa2(b2)+hexa2(b1)+")";
                    highlighted=true;}
                
                // The block transfer, compare, input and output forms take no operand bytes.
                if (subOpcode==0xA0) {mnemonic="LDI";highlighted=true;}
                if (subOpcode==0xA1) {mnemonic="CPI";highlighted=true;}
                if (subOpcode==0xA2) {mnemonic="INI";}
                if (subOpcode==0xA3) {mnemonic="OUTI";highlighted=true;}
                
                if (subOpcode==0xA8) {mnemonic="LDD";highlighted=true;}
                if (subOpcode==0xA9) {mnemonic="CPD";}
                if (subOpcode==0xAA) {mnemonic="IND";}
                if (subOpcode==0xAB) {mnemonic="OUTD";}
                
                if (subOpcode==0xB0) {mnemonic="LDIR";highlighted=true;}
                if (subOpcode==0xB1) {mnemonic="CPIR";highlighted=true;}
                if (subOpcode==0xB2) {mnemonic="INIR";}
                if (subOpcode==0xB3) {mnemonic="OTIR";}
                
                if (subOpcode==0xB8) {mnemonic="LDDR";highlighted=true;}
                if (subOpcode==0xB9) {mnemonic="CPDR";highlighted=true;}
                if (subOpcode==0xBA) {mnemonic="INDR";}
                if (subOpcode==0xBB) {mnemonic="OTDR";}
            }
        
        
    }
    
    /**
     * Formats the low 16 bits of addr as four upper-case hex digits, high nibble first. Each 4-bit
     * group is masked, shifted down and used as an index into hexDigits. 0x1A2B gives "1A2B", and
     * bits above 0xFFFF are dropped, so 0x10005 gives "0005". The lowest nibble's value is left in
     * the field nibble.
     */
    public String hexa1(int addr)
    {
        String res="";
        
        nibble=(addr&0xF000)>>12 ;
        res+=hexDigits[nibble];
        
        nibble=(addr&0x0F00)>>8 ;
        res+=hexDigits[nibble];
        
        nibble=(addr&0x00F0)>>4 ;
        res+=hexDigits[nibble];
        
        nibble=(addr&0x000F);
        res+=hexDigits[nibble];
        
        return res;
    }
    
    /**
     * Formats the low 8 bits of val as two hex digits: 0xFE gives "FE", 0x1FE and -2 also give
     * "FE", and 5 gives "05". Like hexa1, it overwrites the field nibble and leaves the low digit
     * there.
     */
    public String hexa2(int val)
    {
        String res="";
        nibble=(val&0x00F0)>>4 ;
        res+=hexDigits[nibble];
        
        nibble=val&0x000F;
        res+=hexDigits[nibble];
        return res;
    }
    /**
     * Reads one byte of the 64K address space through the slot mapping. addr 0xC123 gives slot 3
     * and offset 0x0123, and the byte comes from bank valt.memtip[3] of valt.mem. Both parts are
     * masked, so any int is accepted and addresses past 0xFFFF wrap: 0x10000 reads like 0x0000.
     */
    public int getmem(int addr)
    {
        // top two address bits select the 16K page
        int idx=(addr>>14) & 0x03;
        addr&=0x3FFF;
        // The & 0xFF returns the byte as 0–255 whatever the sign of the stored element, so callers
        // always get an unsigned byte.
        return ((valt.mem[ valt.memtip[idx]])[addr]) & 0xFF;
    }
    
    /**
     * Redraws the text box at (2,300), 360×90, and prints valt.szov entries 1 to 9, one per line.
     * Entry 0 and entries above 9 are not shown.
     */
    public void szovegel()
    {
        int sorY;
        terminal.screen.setColor(Color.black);
        terminal.screen.fillRect(2,300,360,90);
        terminal.screen.setColor(Color.lightGray);
        terminal.screen.drawRect(2,300,360,90);
        terminal.irColor(1);
        
        // The index starts at 1, so entry 0 is skipped; line i is drawn at y=300+8i, from y=308 to
        // y=372.
        for ( loopIndex=1; loopIndex<10; loopIndex++)
            {
                sorY=300+loopIndex*8;
                terminal.ir2(0,6,sorY,valt.szov[loopIndex]);
            }
    }
    
    
    /**
     * Draws the register panel from valt's Z80 fields. A gray box at x=310 holds the main
     * registers at x=320, the alternate set at x=400, IX/IY and SP/PC lower down, a flag column at
     * x=490, then each slot's bank label, the IFF1 marker, valt.error and valt.videomode. Register
     * pairs are shown as two hexa2 results joined, 16-bit registers through hexa1, and flags as
     * whatever value valt holds.
     */
    public void irreg()
    {
        int bX=310; //bal szovegelem x
        int sorY=31;
        
        terminal.screen.setColor(grayColor);
        terminal.screen.fillRect(bX,22,250,100);
        terminal.screen.setColor(Color.yellow);
        terminal.screen.drawRect(bX,22,250,100);
        terminal.irColor(1);
        // Rows are 9 pixels apart from y=31, so A, BC, DE and HL land at y=31, 40, 49 and 58.
        terminal.ir2(3,bX+10,31," A: "+hexa2(valt.Z80_A));
        sorY+=9;
        terminal.ir2(3,bX+10,sorY,"BC: "+hexa2(valt.Z80_B)+hexa2(valt.Z80_C));
        sorY+=9;
        terminal.ir2(3,bX+10,sorY,"DE: "+hexa2(valt.Z80_D)+hexa2(valt.Z80_E));
        sorY+=9;
        terminal.ir2(3,bX+10,sorY,"HL: "+hexa2(valt.Z80_H)+hexa2(valt.Z80_L));
        
        
        // sorY is reset so the alternate registers line up row for row with the main set, 80
        // pixels to the right.
        sorY=31;
        terminal.ir2(3,bX+90,31," A2: "+hexa2(valt.Z80_A2));
        sorY+=9;
        terminal.ir2(3,bX+90,sorY,"BC2: "+hexa2(valt.Z80_B2)+hexa2(valt.Z80_C2));
        sorY+=9;
        terminal.ir2(3,bX+90,sorY,"DE2: "+hexa2(valt.Z80_D2)+hexa2(valt.Z80_E2));
        sorY+=9;
        terminal.ir2(3,bX+90,sorY,"HL2: "+hexa2(valt.Z80_H2)+hexa2(valt.Z80_L2));
        sorY=76;
        
        // IX/IY and SP/PC share the rows at y=76 and y=85, in the left and right columns.
        terminal.ir2(3,bX+10,sorY,"IX: "+hexa1(valt.Z80_IX));
        sorY+=9;
        terminal.ir2(3,bX+10,sorY,"IY: "+hexa1(valt.Z80_IY));
        sorY=76;
        terminal.ir2(3,bX+90,sorY,"SP: "+hexa1(valt.Z80_SP));
        sorY+=9;
        terminal.ir2(3,bX+90,sorY,"PC: "+hexa1(valt.Z80_PC));
        sorY=31;
        
        // The flag column sits 180 pixels right of the panel edge. PV is drawn 8 pixels further
        // left than the others, whose labels are one character shorter.
        bX=bX+180;
        //szojelzok grafikon
        terminal.ir2(3,bX,31,"S-"+valt.Z80_FLAG_S);
        sorY=40;
        terminal.ir2(3,bX,sorY,"Z-"+valt.Z80_FLAG_Z);
        sorY=49;
        terminal.ir2(3,bX,sorY,"5-"+valt.Z80_FLAG_5);
        sorY=58;
        terminal.ir2(3,bX,sorY,"H-"+valt.Z80_FLAG_H);
        sorY=67;
        terminal.ir2(3,bX,sorY,"3-"+valt.Z80_FLAG_3);
        sorY=76;
        terminal.ir2(3,bX-8,sorY,"PV-"+valt.Z80_FLAG_PV);
        sorY=85;
        terminal.ir2(3,bX,sorY,"N-"+valt.Z80_FLAG_N);
        sorY=94;
        terminal.ir2(3,bX,sorY,"C-"+valt.Z80_FLAG_C);
        
        
        sorY=102;
        // One label per 16K slot, from slot 0 at x=335 to slot 3 at x=455. Each memtip value picks
        // an entry of memTypeNames, so a value outside 0–7 would throw an index exception.
        terminal.ir2(3,bX-155,sorY,memTypeNames[valt.memtip[0]]);
        terminal.ir2(3,bX-115,sorY,memTypeNames[valt.memtip[1]]);
        terminal.ir2(3,bX-75,sorY,memTypeNames[valt.memtip[2]]);
        terminal.ir2(3,bX-35,sorY,memTypeNames[valt.memtip[3]]);
        sorY=111;
        
        
        // IFF1 is drawn only while valt.IFF1 is true; otherwise the panel fill at the top leaves
        // that spot empty.
        if (valt.IFF1) terminal.ir2(3,bX-162,sorY,"IFF1");
        
        terminal.ir2(3,bX-90,sorY,"Error:"+valt.error);
        terminal.ir2(3,bX-14,sorY,"Vid"+valt.videomode);
    }
    
    /**
     * Draws the disassembly panel: 19 lines from valt.Z80_PC, each with the address, the opcode
     * byte, and the mnemonic and operand from ertelmez. Each line covers one whole instruction,
     * because ertelmez moves programCounter past its operand bytes.
     */
    public void irmem()
    {
        int bX=4; //bal szovegelem x
        int sorY=30;
        
        
        terminal.screen.setColor(Color.black);
        terminal.screen.fillRect(2,32,290,195);
        terminal.screen.setColor(grayColor);
        terminal.screen.fillRect(2,32,38,195);
        terminal.screen.setColor(Color.lightGray);
        terminal.screen.drawRect(2,32,290,195);
        
        
        // Header at (80,40): valt.Sorrszam, two spaces, a dash and valt.BMA, joined by string
        // concatenation.
        terminal.ir2(0,80,40,""+valt.Sorrszam+"  -"+valt.BMA);
        
        // Decoding starts at the current PC; this method only reads the emulator's PC field.
        programCounter=valt.Z80_PC;
        
        // Rows are 9 pixels apart from y=50, so the 19th line is at y=212, inside the 195-pixel
        // box from y=32.
        for ( loopIndex=0; loopIndex<19; loopIndex++)
            {
                opcode=getmem(programCounter);
                
                sorY=50+loopIndex*9;
                // The address is printed before programCounter moves on, so it is the opcode's own
                // address.
                terminal.ir2(3,bX,sorY,hexa1(programCounter));
                programCounter++;
                // Keeps the cursor in 0–0xFFFF after the opcode byte, so stepping past 0xFFFF
                // continues at 0x0000. The operand increments inside ertelmez are not masked, but
                // getmem wraps them and hexa1 prints only the low 16 bits.
                programCounter&=0xFFFF;
                
                terminal.ir2(0,44,sorY,hexa2(opcode));
                
                // ertelmez reads opcode and the bytes from programCounter onward, and leaves
                // programCounter at the next instruction for the following iteration.
                ertelmez();
                // Recognised instructions get 0 and the rest get 3 as the first ir2 argument.
                // nibble must be set after ertelmez, because the hexa2 calls inside it overwrite
                // that field.
                if (highlighted)
                    {
                        nibble=0;
                    }
                else
                    {
                        nibble=3;
                    }
                terminal.ir2(nibble,70,sorY,mnemonic);
                terminal.ir2(nibble,180,sorY,operand);
            }
    }
    
    /**
     * Hex dump of the 50 bytes from valt.Z80_PC as 5 rows of 10. Bytes are 20 pixels apart from
     * x=426, and rows 11 pixels apart from y=142. Reads go through getmem, so the bytes follow the
     * slot mapping and wrap past 0xFFFF.
     */
    public void irmem2()
    {
        int bX=420; //bal szovegelem x
        int sorY=140;
        
        terminal.screen.setColor(grayColor);
        terminal.screen.fillRect(bX,sorY,206,88);
        terminal.screen.setColor(Color.lightGray);
        terminal.screen.drawRect(bX,sorY,206,88);
        
        terminal.irColor(1);
        // cim starts at the PC and is never masked; getmem wraps addresses past 0xFFFF.
        int cim=valt.Z80_PC;
        for ( loopIndex2=0; loopIndex2<5; loopIndex2++)
            {
                for ( loopIndex=0; loopIndex<10; loopIndex++)
                    {
                        opcode=getmem(cim);
                        cim++;
                        terminal.ir2(3,426+loopIndex*20,142+loopIndex2*11,hexa2(opcode));
                    }
            }
    }
    /**
     * Shows the 50 bytes from valt.Z80_PC as rows of eight 4×4 squares, one per bit from bit 7 on
     * the left to bit 0 on the right. A set bit is yellow and a clear bit dark gray, so byte 0xA0
     * lights only the first and third squares.
     */
    public void irmem2B()
    {
        int bX=366; //bal szovegelem x
        int alX; //hova ir
        int sorY;
        terminal.screen.setColor(Color.black);
        terminal.screen.fillRect(366,50,52,185);
        terminal.screen.setColor(Color.lightGray);
        terminal.screen.drawRect(366,50,52,185);
        
        int cim=valt.Z80_PC;
        sorY=52;
        for ( loopIndex=0; loopIndex<50; loopIndex++)
            {
                opcode=getmem(cim);
                cim++;
                
                // Bit 7 decides the leftmost square, and each test below checks the next lower
                // bit.
                if ((opcode&0x80)==0x80)
                    terminal.screen.setColor(Color.yellow);
                else
                    terminal.screen.setColor(Color.darkGray);
                
                // sorY grows before drawing, so the first row is at y=57 and each following row 5
                // pixels lower.
                sorY+=5;
                
                // Each square is 4 pixels wide with a 1-pixel gap, so the eight columns start at
                // x=372, 377, … 407.
                alX=bX+6; //hova ir
                terminal.screen.fillRect(alX,sorY,4,4);
                alX+=5;
                
                if ((opcode&0x40)==0x40)
                    terminal.screen.setColor(Color.yellow);
                else
                    terminal.screen.setColor(Color.darkGray);
                
                terminal.screen.fillRect(alX,sorY,4,4);
                alX+=5;
                
                if ((opcode&0x20)==0x20)
                    terminal.screen.setColor(Color.yellow);
                else
                    terminal.screen.setColor(Color.darkGray);
                
                terminal.screen.fillRect(alX,sorY,4,4);
                alX+=5;
                
                if ((opcode&0x10)==0x10)
                    terminal.screen.setColor(Color.yellow);
                else
                    terminal.screen.setColor(Color.darkGray);
                
                terminal.screen.fillRect(alX,sorY,4,4);
                alX+=5;
                
                if ((opcode&0x08)==0x08)
                    terminal.screen.setColor(Color.yellow);
                else
                    terminal.screen.setColor(Color.darkGray);
                
                terminal.screen.fillRect(alX,sorY,4,4);
                alX+=5;
                
                if ((opcode&0x04)==0x04)
                    terminal.screen.setColor(Color.yellow);
                else
                    terminal.screen.setColor(Color.darkGray);
                
                terminal.screen.fillRect(alX,sorY,4,4);
                alX+=5;
                
                if ((opcode&0x02)==0x02)
                    terminal.screen.setColor(Color.yellow);
                else
                    terminal.screen.setColor(Color.darkGray);
                
                terminal.screen.fillRect(alX,sorY,4,4);
                alX+=5;
                
                if ((opcode&0x01)==0x01)
                    terminal.screen.setColor(Color.yellow);
                else
                    terminal.screen.setColor(Color.darkGray);
                
                terminal.screen.fillRect(alX,sorY,4,4);
            }
        
    }
    /**
     * Hex dump of bytes 0–89 of bank valt.mem[0] as 9 rows of 10. The bytes are read directly
     * rather than through getmem, so the slot mapping is not applied; hexa2 shows only the low
     * eight bits of each value.
     */
    public void irmem3()
    {
        int bX=420; //bal szovegelem x
        int sorY=265;
        int cim=0;
        
        
        terminal.screen.setColor(Color.black);
        terminal.screen.fillRect(bX,sorY,206,108);
        terminal.screen.setColor(Color.lightGray);
        terminal.screen.drawRect(bX,sorY,206,108);
        
        terminal.irColor(1);
        
        for ( loopIndex2=0; loopIndex2<9; loopIndex2++)
            {
                for ( loopIndex=0; loopIndex<10; loopIndex++)
                    {
                        // cim runs from 0 to 89 with no wrap, and bank 0 is read whatever
                        // valt.memtip maps into slot 0.
                        opcode=valt.mem[0][cim];
                        cim++;
                        terminal.ir2(0,426+loopIndex*20,270+loopIndex2*11,hexa2(opcode));
                    }
            }
    }
    
    /**
     * Hex dump of bank valt.mem[0] from offset 256, read directly. Row r starts at 256+64·r and
     * shows its first 30 bytes, so row 0 covers 256–285 and row 14 covers 1152–1181. Bytes 30–63
     * of each 64-byte row are not shown. szovegesk_kicsi and szovegesk_nagy use the same
     * 64-bytes-per-row layout from 256, through getmem.
     */
    public void irkepernyo()
    {
        int bX=420; //bal szovegelem x
        int sorY=265;
        int cim=256;
        
        
        terminal.screen.setColor(Color.black);
        terminal.screen.fillRect(bX,sorY,206,108);
        terminal.screen.setColor(Color.lightGray);
        terminal.screen.drawRect(bX,sorY,206,108);
        
        terminal.irColor(1);
        
        for ( loopIndex2=0; loopIndex2<15; loopIndex2++)
            {
                // The row start is recomputed for every row, so the 30 bytes read do not carry
                // over into the next row.
                cim=256+loopIndex2*64;
                for ( loopIndex=0; loopIndex<30; loopIndex++)
                    {
                        opcode=valt.mem[0][cim];
                        cim++;
                        terminal.ir2(0,426+loopIndex*16,270+loopIndex2*8,hexa2(opcode));
                    }
            }
    }
    /**
     * Draws bank valt.mem[4], the bank labelled "vid" in memTypeNames, as a gray-scale strip. For
     * each row r from 1 to 119 it reads the 64 bytes starting at r·128 and paints each as a 3×1
     * block whose gray level is the byte value. Row 1 reads offsets 128–191; offsets 0–127 and the
     * second 64 bytes of every 128 are never shown.
     */
    public void minikep()
    {
        
        
        terminal.screen.setColor(Color.black);
        terminal.screen.fillRect(1,199,198,121);
        terminal.screen.setColor(Color.lightGray);
        terminal.screen.drawRect(1,199,198,121);
        
        
        
        for ( loopIndex2=1; loopIndex2<120; loopIndex2++)
            {
                // The byte offset of row r is r·128; for example, row 10 reads offsets 1280–1343.
                int cim=loopIndex2*64*2;
                
                
                for ( loopIndex=1; loopIndex<65; loopIndex++)
                    {
                        b1=valt.mem[4][cim];
                        
                        cim++;
                        
                        // Color's int constructor accepts only 0–255 per component, so the bytes
                        // read here must lie in that range, or the call throws
                        // IllegalArgumentException. A new Color is created for every cell.
                        terminal.screen.setColor(new Color(b1, b1,b1) );
                        // Column c lands at x=2+3c (5 to 194) and row r at y=200+r (201 to 319),
                        // inside the box drawn above.
                        terminal.screen.fillRect(2+loopIndex*3,200+loopIndex2,3,1);
                    }
            }
    }
    public void szoveg()
    {
        int tx,ty;
        int fcim,fc;
        int ccim=valt.Z80_PC;
        ty=32;
        tx=280;
        
        // Each character is 24 pixels wide, and tx is tested after every character. Characters sit
        // at 280, 304, … 592, so after the 14th tx=616 passes 610 and the next starts at x=280, 16
        // pixels lower. 286 bytes fill 20 full lines plus 6 characters of a 21st, at ty=352.
        for ( int karakter=0; karakter<286; karakter++)
            {
                int k=getmem(ccim);
                
                ccim++;
                
                // glyph address of the character in the font table
                fcim=50613;
                
                // Glyphs are 10 bytes apart. Codes 32–127 index from 50613 (k=65 gives
                // 50613+33·10=50943). Codes 0–31 and 128–159 both index from 1857, so 5 and 133
                // share a glyph address. Codes 160 and up keep the preset 50613, the same as code
                // 32.
                if (k > 31 && k < 128) fcim=50613+(k-32)*10;
                
                if (k < 32) fcim=1857+k*10;
                
                if (k > 127 && k < 160) fcim=1857+(k-128)*10;
                
                // tearol walks down the glyph rows while ty stays fixed for the whole text line.
                int tearol=ty;
                
                
                // One glyph byte per row, eight rows, with bit 7 as the leftmost cell; only 8 of
                // the 10 bytes at each glyph address are read.
                for ( loopIndex2=0; loopIndex2<8; loopIndex2++)
                    {
                        fc=getmem(fcim);
                        fcim++;
                        
                        if ((fc&0x80)==0x80)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.darkGray);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x40)==0x40)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.darkGray);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x20)==0x20)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.darkGray);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x10)==0x10)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.darkGray);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x08)==0x08)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.darkGray);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x04)==0x04)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.darkGray);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x02)==0x02)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.darkGray);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x01)==0x01)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.darkGray);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        // The eight cells moved tx on by 24, so this returns it to the glyph's
                        // left edge for the next row, two pixels lower.
                        tx-=24;
                        tearol+=2;
                    }
                // Moves to the next character position once all eight rows are drawn.
                tx+=24;
                
                if (tx>610)
                    {
                        tx=280;
                        ty+=16;
                    }
            }
        
        
        // Second part: a count byte at 6606 and text starting at 6607, both read through getmem.
        int readinde=6607;
        int vbN=getmem(6606);
        // The count is capped at 16 before being printed at (160,14), so a byte of 40 prints "16".
        // The loop below draws 16 characters whatever this count is.
        if (vbN>16)vbN=16;
        terminal.ir2(0,160,14,vbN+"");
        
        tx=200;
        ty=14;
        // Sixteen 24-pixel glyphs from x=200 end at x=584 with no wrapping. The glyph address
        // rules are the same as in the first part.
        for ( int karakter=0; karakter<16; karakter++)
            {
                
                int k=getmem(readinde);
                
                readinde++;
                
                
                // glyph address of the character in the font table
                fcim=50613;
                
                if (k > 31 && k < 128) fcim=50613+(k-32)*10;
                
                if (k < 32) fcim=1857+k*10;
                
                if (k > 127 && k < 160) fcim=1857+(k-128)*10;
                
                int tearol=ty;
                
                for ( loopIndex2=0; loopIndex2<8; loopIndex2++)
                    {
                        fc=getmem(fcim);
                        fcim++;
                        
                        if ((fc&0x80)==0x80)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.green);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x40)==0x40)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.green);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x20)==0x20)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.green);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x10)==0x10)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.green);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x08)==0x08)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.green);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x04)==0x04)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.green);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x02)==0x02)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.green);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        if ((fc&0x01)==0x01)
                            terminal.screen.setColor(Color.yellow);
                        else
                            terminal.screen.setColor(Color.green);
                        
                        terminal.screen.fillRect(tx,tearol,3,2);
                        tx+=3;
                        
                        tx-=24;
                        tearol+=2;
                    }
                tx+=24;
                
            }
    }
    
    public void szovegesk_kicsi()
    {
        int tx,ty;
        int fc,fcim;
        
        ty=64;
        int karakteralX=256;
        
        // karakteralX is not reset per line, so line r covers addresses 256+64·r to 319+64·r.
        for ( int xx=0; xx<24; xx++)
            {
                tx=90;
                
                
                for ( int karakter=0; karakter<64; karakter++)
                    {
                        int k=getmem(karakteralX);
                        karakteralX++;
                        
                        
                        fcim=50613;
                        
                        if (k > 31 && k < 128) fcim=50613+(k-32)*10;
                        
                        if (k < 32) fcim=1857+k*10;
                        
                        if (k > 127 && k < 160) fcim=1857+(k-128)*10;
                        
                        int tearol=ty;
                        
                        
                        // This reads nine pattern bytes per glyph, one more than szoveg. All nine
                        // lie inside the 10-byte stride, so the ninth is the byte right after the
                        // eighth row.
                        for ( loopIndex2=0; loopIndex2<9; loopIndex2++)
                            {
                                fc=getmem(fcim);
                                fcim++;
                                
                                if ((fc&0x80)==0x80)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,1,1);
                                tx+=1;
                                
                                if ((fc&0x40)==0x40)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,1,1);
                                tx+=1;
                                
                                if ((fc&0x20)==0x20)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,1,1);
                                tx+=1;
                                
                                if ((fc&0x10)==0x10)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,1,1);
                                tx+=1;
                                
                                if ((fc&0x08)==0x08)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,1,1);
                                tx+=1;
                                
                                if ((fc&0x04)==0x04)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,1,1);
                                tx+=1;
                                
                                if ((fc&0x02)==0x02)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,1,1);
                                tx+=1;
                                
                                if ((fc&0x01)==0x01)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,1,1);
                                tx+=1;
                                
                                // Back to the glyph's left edge and one pixel down.
                                tx-=8;
                                tearol+=1;
                            }
                        tx+=8;
                        
                    }
                // The line height equals the nine glyph rows, so consecutive lines touch without a
                // gap.
                ty+=3*3;
            }
    }
    
    /**
     * Same 24×64 layout from address 256 as szovegesk_kicsi, but each bit is a 2×2 block and each
     * glyph uses 8 rows, giving 16×16-pixel characters. Lines start at y=32, 16 pixels apart, and
     * each line spans 1024 pixels from x=16.
     */
    public void szovegesk_nagy()
    {
        int tx,ty;
        int fc,fcim;
        
        ty=32;
        int karakteralX=256;
        
        for ( int xx=0; xx<24; xx++)
            {
                tx=16;
                
                
                for ( int karakter=0; karakter<64; karakter++)
                    {
                        int k=getmem(karakteralX);
                        karakteralX++;
                        
                        
                        // glyph address of the character in the font table
                        fcim=50613;
                        
                        if (k > 31 && k < 128) fcim=50613+(k-32)*10;
                        
                        if (k < 32) fcim=1857+k*10;
                        
                        if (k > 127 && k < 160) fcim=1857+(k-128)*10;
                        
                        int tearol=ty;
                        
                        
                        for ( loopIndex2=0; loopIndex2<8; loopIndex2++)
                            {
                                fc=getmem(fcim);
                                fcim++;
                                
                                if ((fc&0x80)==0x80)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,2,2);
                                tx+=2;
                                
                                if ((fc&0x40)==0x40)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,2,2);
                                tx+=2;
                                
                                if ((fc&0x20)==0x20)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,2,2);
                                tx+=2;
                                
                                if ((fc&0x10)==0x10)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,2,2);
                                tx+=2;
                                
                                if ((fc&0x08)==0x08)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,2,2);
                                tx+=2;
                                
                                if ((fc&0x04)==0x04)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,2,2);
                                tx+=2;
                                
                                if ((fc&0x02)==0x02)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,2,2);
                                tx+=2;
                                
                                if ((fc&0x01)==0x01)
                                    terminal.screen.setColor(Color.yellow);
                                else
                                    terminal.screen.setColor(Color.darkGray);
                                
                                terminal.screen.fillRect(tx,tearol,2,2);
                                tx+=2;
                                
                                // The eight 2-pixel cells moved tx on by 16; this returns it to
                                // the left edge for the next glyph row.
                                tx-=16;
                                tearol+=2;
                            }
                        tx+=16;
                        
                    }
                ty+=8*2;
            }
    }
    
    /**
     * Shows seven stack addresses, from valt.Z80_SP−4 to valt.Z80_SP+2, each with its address, the
     * byte there via getmem, and the valt.verem entry at the same index. The row at SP itself gets
     * 3 as the first ir2 argument, the others 0.
     */
    public void irverem()
    {
        int bX=420; //bal szovegelem x
        int sorY=265;
        
        terminal.screen.setColor(Color.black);
        terminal.screen.fillRect(bX,sorY,180,100);
        terminal.screen.setColor(Color.lightGray);
        terminal.screen.drawRect(bX,sorY,180,100);
        
        
        // loopIndex2 holds the address, not a counter, and it moves on once per row whether or not
        // the row is drawn.
        loopIndex2=(valt.Z80_SP-4);
        
        for ( loopIndex=1; loopIndex<8; loopIndex++)
            {
                // Addresses below 0, or at 65535 and above, are not drawn, so that row stays
                // blank. With SP=2 the first address is −2, so rows 1 and 2 are empty and row 3
                // shows address 0000.
                if (loopIndex2>-1 && loopIndex2<65535)
                    {
                        nibble=0;
                        if ((loopIndex2)==valt.Z80_SP) nibble=3;
                        
                        b1=getmem(loopIndex2);
                        
                        
                        
                        sorY=270+loopIndex*11;
                        // Java evaluates ir2's arguments left to right, so nibble is read before
                        // hexa1 and hexa2 overwrite it while building the string. valt.verem is
                        // indexed by the address, so it needs an entry for each address shown.
                        terminal.ir2(nibble,bX+10,sorY," "+hexa1(loopIndex2)+"-"+hexa2(b1)+"--"+valt.verem[loopIndex2]);
                    }
                
                loopIndex2++;
            }
    }
    
    
    /**
     * Draws a 560×200 panel at (60,65) with the values written to ports 0x60–0x63 and 0x00 from
     * valt.portOut, valt.videomode, and a 4×5 grid of video registers, each beside its value in
     * valt.videoRegDefault. A register whose value differs from its default gets 2 as the first
     * ir2 argument; the others get 1.
     */
    public void videoreg()
    {
        int sorY;
        windowX=60;
        windowY=65;
        sorY=windowY+3;
        
        
        terminal.screen.setColor(grayColor);
        terminal.screen.fillRect(windowX,windowY,560,200);
        
        terminal.screen.setColor(Color.lightGray);
        terminal.screen.drawRect(windowX,windowY,560,200);
        terminal.ir2(3,windowX+20,sorY,"Video regiszterek");
        sorY=windowY+28;
        terminal.ir2(3,windowX+20,sorY,"színek: ");
        
        // The four values from ports 0x60–0x63 sit 30 pixels apart, and port 0x00 is further
        // right, at x=230.
        terminal.ir2(3,windowX+20,sorY+10,""+hexa2(valt.portOut[0x60]));
        terminal.ir2(3,windowX+50,sorY+10,""+hexa2(valt.portOut[0x61]));
        terminal.ir2(3,windowX+80,sorY+10,""+hexa2(valt.portOut[0x62]));
        terminal.ir2(3,windowX+110,sorY+10,""+hexa2(valt.portOut[0x63]));
        terminal.ir2(3,windowX+170,sorY+10,"keret: "+hexa2(valt.portOut[0x00]));
        
        
        terminal.ir2(3,windowX+20,sorY+30,"video mód: "+valt.videomode);
        
        // regN walks the grid cells row by row, 90 pixels per column and 20 per row from (80,165).
        int regN=0;
        for ( loopIndex2=0; loopIndex2<4; loopIndex2++)
            {
                for ( loopIndex=0; loopIndex<5; loopIndex++)
                    {
                        terminal.ir2(3,windowX+20+loopIndex*90,windowY+100+loopIndex2*20,regN+": ");
                        nibble=1;
                        // nibble is set after the label call and read before hexa2 runs in the
                        // next call, so the comparison result reaches ir2 intact.
                        if (valt.videoReg[regN]!=valt.videoRegDefault[regN]) nibble=2;
                        terminal.ir2(nibble,windowX+20+loopIndex*90+24,windowY+100+loopIndex2*20,""+hexa2(valt.videoReg[regN]));
                        terminal.ir2(3,windowX+20+loopIndex*90+44,windowY+100+loopIndex2*20,""+hexa2(valt.videoRegDefault[regN]));
                        // regN stops at 17, so the 20 cells show registers 0–16 and then register
                        // 17 three times. valt.videoReg and valt.videoRegDefault therefore need at
                        // least 18 entries.
                        if (regN<17) regN++;
                    }
            }
        
    }
    
    /**
     * Runs each panel whose flag in valt.ablak[0] to [9] equals 1, in index order. Panels drawn
     * later paint over earlier ones where their rectangles overlap; videoreg's box at (60,65), for
     * example, covers much of irmem's. Every panel uses the shared scratch fields, so each must
     * finish before the next starts.
     */
    public void play()
    {
        
        if (valt.ablak[0]==1) irmem();
        if (valt.ablak[1]==1) irreg();
        if (valt.ablak[2]==1) irmem2();
        if (valt.ablak[3]==1) szovegel();
        if (valt.ablak[4]==1) irmem2B();
        if (valt.ablak[5]==1) minikep();
        if (valt.ablak[6]==1) irverem();
        if (valt.ablak[7]==1) szoveg(); //karaktermemoria(ocska)
        if (valt.ablak[8]==1) szovegesk_kicsi();
        if (valt.ablak[9]==1) videoreg();
    }
}
