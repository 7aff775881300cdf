/*
 * Holds a fixed catalogue of programs in the shared valt object and builds the ordered list of
 * slot numbers that a category filter selects from it. init fills parallel arrays in data, one
 * slot per program starting at index 1: description s1, a tipus code, a 20-character display name
 * nevCas, a resource path nevCasFile, kep and a category kat. ujlista then reads the listaz
 * switches against kat, rewriting sorrendCas with the matching slot numbers and maxList with their
 * count. Because ujlista filters on kat, it gives a meaningful result only after init has filled
 * the catalogue.
 */
import java.applet.Applet;

/**
 * Applet subclass whose only state is the data object; both methods read and write the catalogue
 * and list state through it.
 */
class games extends Applet {

  /**
   * Shared store for every catalogue array and list counter; created with the applet, so init and
   * ujlista operate on this one instance.
   */
  valt data= new valt();
  




  /**
   * Rebuilds the list: sorrendCas[1..maxList] receives, in ascending slot order, each slot from 1
   * to 409 whose kat matches an enabled filter. For example, with only listaz[2] set to 1, the
   * slots with kat 2 are 33 and 52, so maxList becomes 2, sorrendCas[1] is 33 and sorrendCas[2] is
   * 52.
   */
  public void ujlista() {

    // Zeroes the old selection first so positions past the new maxList read 0 rather than stale
    // slot numbers; indices 420 and above keep the identity values init wrote.
    for (int i=1;i<420;i++) data.sorrendCas[i]=0;
    data.maxList=0;
    // Slot 0 is skipped because the catalogue starts at 1; the bound 409 covers the 69 filled
    // slots and the unused ones after them.
    for (int i=1;i<410;i++) {
      // talal works as a boolean: 0 means no filter matched, 1 means the slot is listed.
      int talal=0;
      // listaz[1] acts as a show-all switch: it matches every slot, including the blank
      // placeholders and any slot whose kat is 0.
      if (data.listaz[1]==1) talal=1;
       // Each of listaz[2] to listaz[8] enables one category number; several may be on at once,
       // and a slot matches if any enabled number equals its kat. No slot filled in init uses kat
       // 6 or 8, so those switches alone select nothing.
       if (data.listaz[2]==1) {if (data.kat[i]==2) talal=1;}
       if (data.listaz[3]==1) {if (data.kat[i]==3) talal=1;}
       if (data.listaz[4]==1) {if (data.kat[i]==4) talal=1;}
       if (data.listaz[5]==1) {if (data.kat[i]==5) talal=1;}
       if (data.listaz[6]==1) {if (data.kat[i]==6) talal=1;}
       if (data.listaz[7]==1) {if (data.kat[i]==7) talal=1;}
       if (data.listaz[8]==1) {if (data.kat[i]==8) talal=1;}
      // maxList is incremented before the store, so the list is 1-based and sorrendCas[maxList] is
      // the last matching slot.
      if (talal==1) {
        data.maxList++;
        // Stores the slot number, not the entry's data, so list position n reaches the catalogue
        // arrays through sorrendCas[n].
        data.sorrendCas[data.maxList]=i;
      }
    }

    // Resets listK and listX to the same starting values init uses, so a rebuilt list begins from
    // the same state as the first one.
    data.listK=0;
    data.listX=1;
    // Clears ujlist once the rebuild is finished.
    data.ujlist=false;
  }




  //   ---------------------------  init  --------------------------------



  public void init() {


    // Applet start-up: resets the counters, clears the arrays, fills the catalogue and leaves an
    // unfiltered list of slots 1 to 400.
    data.gameKepX=0;
    data.gameKepX2=0;
    

    // The clearing loop indexes up to 599, so each of these arrays in valt must hold at least 600
    // elements. Only sorrendCas, kat, s1, s2 and s3 are cleared; tipus, nevCas, nevCasFile and kep
    // are written only for the slots filled below, and s2 and s3 stay empty strings for every
    // slot.
    for (int i=0;i<600;i++) {
      data.sorrendCas[i]=0;
      data.kat[i] = 0;
      data.s1[i] = "";
      data.s2[i] = "";
      data.s3[i] = "";
    }


    // Identity order: until ujlista runs, list position n refers to slot n.
    for (int i=1;i<600;i++) data.sorrendCas[i]=i;
    data.maxGame=400;

    // maxList of 400 makes the initial list cover slots 1 to 400 unfiltered, well past the 69
    // slots filled below.
    data.maxList=400;
    data.listK=0;
    data.listX=1;


    // Each entry below writes its fields at index i and then advances i by one, so inserting or
    // removing an entry shifts the slot numbers of all later ones and changes which slots a
    // category filter returns.
    int i = 1;  // oda jon 1

    data.s1[i] = "TVC képernyője indítás után";
    // The only entry with tipus 3 and a path under data/; its kat 7 is used by no other slot, so
    // listaz[7] alone lists just this one.
    data.tipus[i] = 3;
    data.nevCas[i] = "Videoton TVC  2     ";  // 20 hossz
    data.nevCasFile[i] = "data/videotontvc2";
    data.kep[i] =  1;
    data.kat[i] = 7;

    i = i + 1;

    data.s1[i] = "Tárgyakat kell a futószalagra helyezni. A repkedő tárgyakat és a másik figurát "+
            "kerüljük el, végül vegyük fel a kulcsot.";
    // Slots 2 to 6 use tipus 1 and all point under gamerom/; from slot 7 onward every entry uses
    // tipus 2 and a path under casrom, casrom2 or casrom3.
    data.tipus[i] = 1;
    data.nevCas[i] = "Turbó Rudi          ";  // 20 hossz
    data.nevCasFile[i] = "gamerom/turborudi";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "Együnk meg minden pöttyöt a pályán, kerüljük az ellenfeleket.";
    data.tipus[i] = 1;
    data.nevCas[i] = "Pack Man            ";  // 20 hossz
    data.nevCasFile[i] = "gamerom/packman";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "Egy pattogó labdát kell végigvezetni egy labirintuson.";
    data.tipus[i] = 1;
    data.nevCas[i] = "Varázsgömb          ";  // 20 hossz
    data.nevCasFile[i] = "gamerom/varazsgomb";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    // An explicit empty description, the same value the clearing loop already left in s1.
    data.s1[i] = "";
    data.tipus[i] = 1;
    data.nevCas[i] = "Volley Ball         ";  // 20 hossz
    data.nevCasFile[i] = "gamerom/volleyball";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "Kerítsd be minél nagyobb területet.";
    data.tipus[i] = 1;
    data.nevCas[i] = "Marokko             ";  // 20 hossz
    data.nevCasFile[i] = "gamerom/marokko";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "Rakd össze a hajót, szerezz üzemanyagot. _Szép és gyos grafikával rendelkező játék.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Turbo Jack          ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/turbojack";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "A C64-ről is ismert játék TVC-s változata. Álló háttér előtt kell lelőni az ellenfeleket.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Commando            ";  // 20 hossz
    data.nevCasFile[i] = "casrom/commando";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "Szedd össze a kincseket. kerüld el a rendőröket.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Ladder Man          ";  // 20 hossz
    data.nevCasFile[i] = "casrom/ladderman";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "Képes-szöveges kalandjáték.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Boszorkány 2        ";  // 20 hossz
    data.nevCasFile[i] = "casrom/boszorkany2";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "Szöveges kalandjáték.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Raiders of Lost Ark ";  // 20 hossz
    data.nevCasFile[i] = "casrom/raiders";
    data.kep[i] =  1;
    // Slot 11 is the first with kat 4; the kat 4 slots are 11, 12, 14, 19, 27, 31, 39, 41, 50, 53
    // and 56.
    data.kat[i] = 4;



    i = i + 1;

    data.s1[i] = "Szöveges kalandjáték.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Adventure           ";  // 20 hossz
    data.nevCasFile[i] = "casrom/adventure";
    data.kep[i] =  1;
    data.kat[i] = 4;

    i = i + 1;

    data.s1[i] = "Játsz színre-színt a gép ellen.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Szinre szint        ";  // 20 hossz
    data.nevCasFile[i] = "casrom/szinreszint";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "logikai játék a gép ellen";
    data.tipus[i] = 2;
    data.nevCas[i] = "Black               ";  // 20 hossz
    data.nevCasFile[i] = "casrom/black";
    data.kep[i] =  1;
    data.kat[i] = 4;

    i = i + 1;

    data.s1[i] = "";
    data.tipus[i] = 2;
    data.nevCas[i] = "Zsaru               ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/azsaru";
    data.kep[i] =  1;
    // Slot 15, the first kat 3 entry; kat 3 is the most common category here, used by 24 of the 57
    // named slots.
    data.kat[i] = 3;

    i = i + 1;

    data.s1[i] = "";
    data.tipus[i] = 2;
    data.nevCas[i] = "Alien 8             ";  // 20 hossz
    data.nevCasFile[i] = "casrom/alien8";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "A Spectrum-os Jet Set Villy (Manic Miner) TVC-s változata.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Vili a bányász      ";  // 20 hossz
    data.nevCasFile[i] = "casrom/vili";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "Motorral kell száguldani és akadályokat átugratni.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Motor Rodeo         ";  // 20 hossz
    data.nevCasFile[i] = "casrom/motorodeo1";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "szedd össze a kicsneket, kerüld a zöld fejet.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Bányász             ";  // 20 hossz
    data.nevCasFile[i] = "casrom/banyasz";
    data.kep[i] =  1;
    data.kat[i] = 4;

    i = i + 1;

    data.s1[i] = "";
    data.tipus[i] = 2;
    data.nevCas[i] = "Létra               ";  // 20 hossz
    data.nevCasFile[i] = "casrom/letra";
    data.kep[i] =  1;
    data.kat[i] = 3;

    i = i + 1;

    data.s1[i] = "A SEGA játéktermi gépének konverziója";
    data.tipus[i] = 2;
    data.nevCas[i] = "Centipede           ";  // 20 hossz
    data.nevCasFile[i] = "casrom/centipede";
    data.kep[i] =  1;
    data.kat[i] = 3;

     i = i + 1;

    data.s1[i] = "mozogj fel-le és lődd le a kék fejeket.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Barbár              ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/barbar";
    data.kep[i] =  1;
    data.kat[i] = 3;

    i = i + 1;

    data.s1[i] = "le kell lőni a robot felé repülő szerkezeteket.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Cs.robot             ";
    data.nevCasFile[i] = "casrom2/csrobot";
    data.kep[i] =  1;
    data.kat[i] = 3;

       i = i + 1;

    data.s1[i] = "űrjáték, többféle feladattal.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Astro Blaster       ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/astroblaster";
    data.kep[i] =  1;
    data.kat[i] = 3;

    i = i + 1;

    data.s1[i] = "A fentről eső ejtőernyősöket kell összeszedni a lent lévő hajóval.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Hajók               ";  // 20 hossz
    data.nevCasFile[i] = "casrom/hajok";
    data.kep[i] =  1;
    data.kat[i] = 3;

    i = i + 1;

    data.s1[i] = "A főszereplővel át kell kelni az utcán, majd a folyón, elkerülve mindent.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Átkelés             ";  // 20 hossz
    data.nevCasFile[i] = "casrom/atkeles";
    data.kep[i] =  1;
    data.kat[i] = 3;

    i = i + 1;

    data.s1[i] = "Íjász versenyen vehetünk rész.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Robin Hood          ";  // 20 hossz
    data.nevCasFile[i] = "casrom/robinhood";
    data.kep[i] =  1;
    data.kat[i] = 4;

     i = i + 1;

    data.s1[i] = "egyszerű autós játék, csak a space billentyűre lesz szükségünk";
    data.tipus[i] = 2;
    data.nevCas[i] = "rallye              ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/rallye";
    data.kep[i] =  1;
    data.kat[i] = 3;

     i = i + 1;

    data.s1[i] = "szöveges-képes kalandjáték";
    data.tipus[i] = 2;
    data.nevCas[i] = "Gyíkkirály          ";  // 20 hossz
    data.nevCasFile[i] = "casrom/gyikkiraly";
    data.kep[i] =  1;
    data.kat[i] = 5;

     i = i + 1;

    data.s1[i] = "Szedd össze a kilcsokat, majd irány a kijárat.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Mario labirintusban ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/mario";
    data.kep[i] =  1;
    data.kat[i] = 5;

     i = i + 1;

    data.s1[i] = "Egy búvárral kell átjutni az akadályokon";
    data.tipus[i] = 2;
    data.nevCas[i] = "Búvar               ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/buvar";
    data.kep[i] =  1;
    data.kat[i] = 4;

   i = i + 1;

    data.s1[i] = "logikai játék.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Android Nim         ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/android";
    data.kep[i] =  1;
    data.kat[i] = 3;

 i = i + 1;

    data.s1[i] = "kerüld el a fentről lehulló meteorokat";
    data.tipus[i] = 2;
    data.nevCas[i] = "Meteorit            ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/meteorit";
    data.kep[i] =  1;
    // Slot 33, one of the two kat 2 entries in the ujlista example.
    data.kat[i] = 2;

 i = i + 1;

    data.s1[i] = "igényes falbontó játék_golyó indítása: M";
    data.tipus[i] = 2;
    data.nevCas[i] = "TV Ball             ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/tvball";
    data.kep[i] =  1;
    data.kat[i] = 5;

  i = i + 1;

    data.s1[i] = "fogadj a lóversenyen és nézd, hogy nyer e a kedvenc lovad.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Lóverseny           ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/loverseny";
    data.kep[i] =  1;
    data.kat[i] = 3;

 i = i + 1;

    data.s1[i] = "Gyűjts élelmet az erdőben a népszerű rajzfilmhőssel";
    data.tipus[i] = 2;
    data.nevCas[i] = "Yogi Bear           ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/yogi";
    data.kep[i] =  1;
    data.kat[i] = 3;

 i = i + 1;

    // No s1 is set for this slot, so its description stays the empty string from the clearing
    // loop; the same holds for the other entries that skip s1.
    data.tipus[i] = 2;
    data.nevCas[i] = "Pacific             ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/pacific";
    data.kep[i] =  1;
    data.kat[i] = 3;

 i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "Sírásó              ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/siraso";
    data.kep[i] =  1;
    data.kat[i] = 3;

 i = i + 1;

    data.s1[i] = "A fentről jövő űrhajókat kell kilőni a lenti űrhajóval";
    data.tipus[i] = 2;
    data.nevCas[i] = "Mentsd meg Erdélyt  ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/mmerdely";
    data.kep[i] =  1;
    data.kat[i] = 4;

 i = i + 1;

    data.s1[i] = "Lövöldözős játék";
    data.tipus[i] = 2;
    data.nevCas[i] = "Gombák              ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/gombak";
    data.kep[i] =  1;
    data.kat[i] = 3;

     i = i + 1;

    data.s1[i] = "egyszerű lövöldözős játék";
    data.tipus[i] = 2;
    data.nevCas[i] = "Légvédelem          ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/legvedelem";
    data.kep[i] =  1;
    data.kat[i] = 4;

   i = i + 1;

    data.s1[i] = "igényes űrhajós játék. Túl kell jutni az akadályokon. Tudunk lőni és bombát dobni.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Áttörés             ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/attores";
    data.kep[i] =  1;
    data.kat[i] = 5;

    i = i + 1;

    data.s1[i] = "Véletlenszerű labirintusból kell kitalálnunk, 3D nézetben.";
    data.tipus[i] = 2;
    data.nevCas[i] = "3d labirintus       ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/3dlabiri";
    data.kep[i] =  1;
    data.kat[i] = 3;

   i = i + 1;

    data.s1[i] = "Kis lövöldözés.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Ufo                 ";  // 20 hossz
    data.nevCasFile[i] = "casrom2/ufo";
    data.kep[i] =  1;
    data.kat[i] = 3;

   i = i + 1;

    data.s1[i] = "Le kell szállni egy landoló űrrepülőgéppel.";
    data.tipus[i] = 2;
    data.nevCas[i] = "21                  ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/21";
    data.kep[i] =  1;
    data.kat[i] = 5;


    i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "Helikopter          ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/helikopter";
    data.kep[i] =  1;
    data.kat[i] = 3;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "Szörnyek            ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/szornyek";
    data.kep[i] =  1;
    data.kat[i] = 3;

     i = i + 1;

    data.s1[i] = "Le kell lőni a nyulat a mezőn.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Tapsi               ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/tapsi";
    data.kep[i] =  1;
    data.kat[i] = 3;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "Ninja               ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/ninja";
    data.kep[i] =  1;
    data.kat[i] = 3;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "Spacesap            ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/spacesap";
    data.kep[i] =  1;
    data.kat[i] = 4;

  i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "Kormoci arany       ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/kormoc";
    data.kep[i] =  1;
    data.kat[i] = 3;


  i = i + 1;

    data.s1[i] = "Logikai játék a gép ellen.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Gyufa               ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/gyufa";
    data.kep[i] =  1;
    // Slot 52, the other kat 2 entry.
    data.kat[i] = 2;

    i = i + 1;

    data.s1[i] = "Jobbfajta Boulderdash klón.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Blocking            ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/blocking";
    data.kep[i] =  1;
    data.kat[i] = 4;

    i = i + 1;

    data.s1[i] = "Space Invaders klón";
    data.tipus[i] = 2;
    data.nevCas[i] = "Invázió             ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/invazio";
    data.kep[i] =  1;
    data.kat[i] = 5;

   i = i + 1;

    data.s1[i] = "Verekedős játék lenne.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Karate              ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/karate";
    data.kep[i] =  1;
    data.kat[i] = 3;

   i = i + 1;

    data.s1[i] = "Jobbfajta Torpedo játék.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Torpedó             ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/torpedo";
    data.kep[i] =  1;
    data.kat[i] = 4;

  i = i + 1;

    data.s1[i] = "Egyszerű de nagyszerű logikai játék.";
    data.tipus[i] = 2;
    data.nevCas[i] = "Tik-tak-to          ";  // 20 hossz
    data.nevCasFile[i] = "casrom3/tiktakto";
    data.kep[i] =  1;
    // Slot 57, the last named entry.
    data.kat[i] = 3;

   i = i + 1;

    // Slots 58 to 69 are placeholders: a name of 20 spaces, a path that ends at the directory, kep
    // 0 and no kat, so kat stays 0 and only the listaz[1] switch lists them.
    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   i = i + 1;

    data.tipus[i] = 2;
    data.nevCas[i] = "                    ";  // 20 hossz
    data.nevCasFile[i] = "casrom/";
    data.kep[i] =  0;

   // After the last placeholder i is 70, one past the final filled slot; i is not stored anywhere,
   // so maxGame and maxList keep the 400 set above.
   i = i + 1;

  }
}
