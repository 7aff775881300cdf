import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for a sound card, registered in META-INF/services: its mixer gives a SourceDataLine for
 * 22050 Hz, 8-bit, mono, unsigned that takes what is written and counts it, with a MASTER_GAIN
 * control from -80 to 6 dB. Nothing is played.
 */
public class hangeszkoz extends MixerProvider
{
	static final AudioFormat formatum=new AudioFormat(22050f,8,1,false,false);
	static final Mixer.Info keveroInfo=new Mixer.Info("hangeszkoz","TVC","sound card stand-in","1") { };
	static final kevero mixer=new kevero();

	public Mixer.Info[] getMixerInfo() { return new Mixer.Info[] { keveroInfo }; }

	public Mixer getMixer(Mixer.Info info)
	{
		if (keveroInfo.equals(info)) return mixer;
		throw new IllegalArgumentException("no such mixer: "+info);
	}

	/**
	 * The mixer: one kind of line, handed out anew on each request while none is open; one that
	 * is open holds the device.
	 */
	static class kevero extends alapvonal implements Mixer
	{
		kevero() { super(new Line.Info(Mixer.class)); }

		public Mixer.Info getMixerInfo() { return keveroInfo; }

		public Line.Info[] getSourceLineInfo() { return new Line.Info[] { vonal.info }; }

		public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }

		public Line.Info[] getSourceLineInfo(Line.Info info) { return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0]; }

		public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }

		public boolean isLineSupported(Line.Info info) { return vonal.info.matches(info); }

		public Line getLine(Line.Info info) throws LineUnavailableException
		{
			if (!isLineSupported(info)) throw new IllegalArgumentException("not supported: "+info);
			if (vonal.nyitott!=null) throw new LineUnavailableException("the device is in use");
			return new vonal();
		}

		public int getMaxLines(Line.Info info) { return isLineSupported(info) ? 1 : 0; }

		public Line[] getSourceLines() { return new Line[0]; }

		public Line[] getTargetLines() { return new Line[0]; }

		public void synchronize(Line[] lines,boolean maintainSync) { throw new IllegalArgumentException("no synchronization"); }

		public void unsynchronize(Line[] lines) { throw new IllegalArgumentException("no synchronization"); }

		public boolean isSynchronizationSupported(Line[] lines,boolean maintainSync) { return false; }
	}

	/**
	 * The output line: write() takes every byte; the frame position counts them (one byte a frame).
	 */
	public static class vonal extends alapvonal implements SourceDataLine
	{
		static final DataLine.Info info=new DataLine.Info(SourceDataLine.class,formatum);
		FloatControl hangero=new FloatControl(FloatControl.Type.MASTER_GAIN,-80f,6f,0.01f,-1,0f,"dB") { };
		boolean fut;
		long irva;

		vonal() { super(info); }

		public Control[] getControls() { return new Control[] { hangero }; }

		public Control getControl(Control.Type tipus)
		{
			if (FloatControl.Type.MASTER_GAIN.equals(tipus)) return hangero;
			throw new IllegalArgumentException("no control: "+tipus);
		}

		/** The line that holds the device. */
		static vonal nyitott;

		public void open() { nyitott=this; super.open(); }

		public void close() { if (nyitott==this) nyitott=null; super.close(); }

		/**
		 * Format and buffer size are ignored here; a real line opens in the format asked for.
		 */
		public void open(AudioFormat format,int bufferSize) { open(); }

		public void open(AudioFormat format) { open(); }

		/**
		 * Bytes are dropped and counted at once, never blocking or playing; a real line blocks
		 * while its buffer is full, and its position follows what has played.
		 */
		public int write(byte[] b,int off,int len) { irva+=len; return len; }

		public void drain() { }

		public void flush() { }

		public void start() { fut=true; }

		public void stop() { fut=false; }

		public boolean isRunning() { return fut; }

		public boolean isActive() { return fut; }

		public AudioFormat getFormat() { return formatum; }

		public int getBufferSize() { return 22050; }

		/**
		 * Always the full buffer, where a real line reports less while written data waits to be
		 * played.
		 */
		public int available() { return 22050; }

		public int getFramePosition() { return (int)irva; }

		public long getLongFramePosition() { return irva; }

		public long getMicrosecondPosition() { return irva*1000000L/22050; }

		public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
	}

	/**
	 * What the mixer and the line share: their info, open and close, no listeners.
	 */
	static class alapvonal implements Line
	{
		Line.Info sajatInfo;
		boolean nyitva;

		alapvonal(Line.Info info) { sajatInfo=info; }

		public Line.Info getLineInfo() { return sajatInfo; }

		public void open() { nyitva=true; }

		public void close() { nyitva=false; }

		public boolean isOpen() { return nyitva; }

		public Control[] getControls() { return new Control[0]; }

		public boolean isControlSupported(Control.Type tipus) { for (Control c : getControls()) if (c.getType().equals(tipus)) return true; return false; }

		public Control getControl(Control.Type tipus) { throw new IllegalArgumentException("no control: "+tipus); }

		/**
		 * Listeners are dropped, so no open, close, start or stop events are sent, as a real line
		 * would.
		 */
		public void addLineListener(LineListener listener) { }

		public void removeLineListener(LineListener listener) { }
	}
}
