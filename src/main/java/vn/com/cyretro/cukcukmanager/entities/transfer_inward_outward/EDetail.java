/*
 * Common shape of a receipt detail line: amount, quantity, item code and name, getUniName and the
 * from and to stock names, with setters only for amount, quantity and the two stock names.
 */
package vn.com.cyretro.cukcukmanager.entities.transfer_inward_outward;

public interface EDetail {
    Double getAmount();

     String getFromStockName();

     String getInventoryItemCode();

     String getInventoryItemName();

     Double getQuantity();

     String getToStockName();

     String getUniName();

    void setAmount(Double amount);

    void setFromStockName(String fromStockName);

    void setQuantity(Double quantity);

    void setToStockName(String toStockName);

    /**
     * Static helpers that return null stock names for implementers that have none.
     */
    public final class DefaultImpls {
        public static String getFromStockName(EDetail detail) {
            return null;
        }

        public static String getToStockName(EDetail detail) {
            return null;
        }
    }
}
