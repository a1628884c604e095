/*
 * Extends SettingsItem with a tax rate and a tax description; the constructors forward code, name
 * and optionally type to SettingsItem and store the two tax values directly.
 */
package vn.com.cyretro.cukcukmanager.entities;

public class TaxSettingItem extends SettingsItem {
	protected Double taxRate;
	protected String taxDescriptions;

	/**
	 * This constructor and the two-argument one call SettingsItem's no-argument constructor
	 * implicitly, so the inherited values come only from that constructor.
	 */
	public TaxSettingItem() {
	}

	public TaxSettingItem(Double taxRate, String taxDescriptions) {
		this.taxRate = taxRate;
		this.taxDescriptions = taxDescriptions;
	}

	public TaxSettingItem(String code, String name, int type, Double taxRate, String taxDescriptions) {
		super(code, name, type);
		this.taxRate = taxRate;
		this.taxDescriptions = taxDescriptions;
	}

	public TaxSettingItem(String code, String name, Double taxRate, String taxDescriptions) {
		super(code, name);
		this.taxRate = taxRate;
		this.taxDescriptions = taxDescriptions;
	}

	public String getTaxDescriptions() {
		return taxDescriptions;
	}

	public Double getTaxRate() {
		return taxRate;
	}

	public void setTaxDescriptions(String taxDescriptions) {
		this.taxDescriptions = taxDescriptions;
	}

	public void setTaxRate(Double taxRate) {
		this.taxRate = taxRate;
	}
}
