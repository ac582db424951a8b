/*
 * Holds the data for one tip row read by MenuAdapter, with plain getters and setters and no
 * checks. Fields stay null or 0 until set.
 */
package classes;

public class MenuClasse {
	private int imageId;
	private String titulo;
	private String desc;
	

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String gettitulo() {
		return titulo;
	}

	public void settitulo(String titulo) {
		this.titulo = titulo;
	}
	private String tip1;
	private String bet1;
	/**
	 * Holds a drawable resource id for the first tip's result icon.
	 */
	private int imageResultado1;
	
	private String tip2;
	private String bet2;
	/**
	 * Holds a drawable resource id for the second result; MenuAdapter hides the second tip when it
	 * is 0.
	 */
	private int imageResultado2;
	
	/**
	 * MenuAdapter shows only the first five characters of this value, so it needs at least five.
	 */
	private String Hora;
	private String Data;
	private String Liga;
	/**
	 * MenuAdapter hides the date block only when this is 1.
	 */
	private int linearData;
	
	/**
	 * MenuAdapter treats an empty string as a locked row; a null value makes its bind throw.
	 */
	private String VIP;
	/**
	 * MenuAdapter hides the odd block only for the exact string "0".
	 */
	private String Odd;
	
	public String gettip1() {
		return tip1;
	}

	public void settip1(String Tip1) {
		this.tip1 = Tip1;
	}
	
	public String getbet1() {
		return bet1;
	}

	public void setbet1(String Bet1) {
		this.bet1 = Bet1;
	}
	public int getImageResultado1() {
		return imageResultado1;
	}

	public void setImageResultado1(int ImageRes1) {
		this.imageResultado1 = ImageRes1;
	}
	
	public String gettip2() {
		return tip2;
	}

	public void settip2(String Tip2) {
		this.tip2 = Tip2;
	}
	
	public String getbet2() {
		return bet2;
	}

	public void setbet2(String Bet2) {
		this.bet2 = Bet2;
	}
	public int getImageResultado2() {
		return imageResultado2;
	}

	public void setImageResultado2(int ImageRes2) {
		this.imageResultado2 = ImageRes2;
	}
	
	public String getHora() {
		return Hora;
	}

	public void setHora(String Hora) {
		this.Hora = Hora;
	}
	public String getData() {
		return Data;
	}

	public void setData(String Data) {
		this.Data = Data;
	}
	public String getLiga() {
		return Liga;
	}

	public void setLiga(String Liga) {
		this.Liga = Liga;
	}
	
	
	public int getLinearData() {
		return linearData;
	}

	public void setLinearData(int LinearData) {
		this.linearData = LinearData;
	}

	public String getVIP() {
		return VIP;
	}

	public void setVIP(String VIP) {
		this.VIP = VIP;
	}
	public String getOdd() {
		return Odd;
	}

	public void setOdd(String Odd) {
		this.Odd = Odd;
	}
}
