/*
 * A drawer entry holding only its name, which toString returns so that an ArrayAdapter displays
 * it.
 */
package drarano.project.bible.datamodel;

public class MyCatalogNavigate {
	private String name;

	public MyCatalogNavigate(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
